/*
 * Builds a Retrofit client for the gateway and runs its calls, turning each response into ordered
 * callbacks on a ResultCallImpl. Each getApiService variant rebuilds the shared retrofit field
 * through setHeader, which installs an interceptor that adds partner, sign and device headers. It
 * then creates the IApiService proxy from that client, so a service should be obtained right
 * before the call it makes. getObject and initSdk enqueue a call, optionally show and dismiss a
 * progress dialog, and route the body to onNext or onError by its responseCode, ending every path
 * with onCompleted. getObjectForJson handles String responses without dialogs, toasts or onStart.
 */
package com.evdetra.sdk.utils.net;

import android.os.Build;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.dialog.DialogProgressUtils;
import com.evdetra.sdk.utils.LogUtil;
import com.evdetra.sdk.utils.SendBroadcastUtil;
import com.evdetra.sdk.utils.StringUtils;
import com.evdetra.sdk.utils.ToastUtil;
import com.evdetra.sdk.utils.net.datajson.JsonConverterFactory;
import com.evdetra.sdk.utils.net.datajson.StringConverterFactory;
import com.evdetra.sdk.utils.security.SecurityUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

final class HttpManage
{
	/**
	 * Lazily created by getInstance under the class lock, which HttpOpenApi also takes for its own
	 * singleton.
	 */
	private static HttpManage instance;
	/**
	 * Replaced on every getApiService call, so its converter factory, partner and signing body are
	 * those of the most recent call; it stays null until the first one.
	 */
	private Retrofit retrofit =null;

	/**
	 * The null check and the creation both run under the class lock, so at most one instance is
	 * ever built.
	 */
	protected static  HttpManage getInstance(){
		synchronized (HttpManage.class) {
			if(null == instance) {
				instance = new HttpManage();
			}
		}
		return instance;
	}
	
	private HttpManage() {
		
	}
	
	
	/**
	 * Sends a precomputed sign and a caller-chosen partner; the body is null, so the interceptor
	 * uses this sign and computes no MD5.
	 */
	protected IApiService getApiService(final String sign,final String partner){
		setHeader(null,sign,partner);
		return retrofit.create(IApiService.class);
	}
	
	/**
	 * The sign header covers the Gson JSON of this map, not whatever body the returned service is
	 * later given, so the same map should be passed to the endpoint method; the member id becomes
	 * the partner header.
	 */
	protected IApiService getApiService(Map<String, String> parmsMap ){
		setHeader(new Gson().toJson(parmsMap),null, EvdeTraManager.getInstance().getBuilder().getMemberId());
		return retrofit.create(IApiService.class);	
	}


	/**
	 * Same signing as the String map variant, but it accepts Object values for endpoints whose
	 * bodies are Map<String, Object>, such as getAccountDetail and reSendBindCode.
	 */
	protected IApiService getApiServiceParmsObject(Map<String, Object> parmsMap ){
		setHeader(new Gson().toJson(parmsMap),null, EvdeTraManager.getInstance().getBuilder().getMemberId());
		return retrofit.create(IApiService.class);
	}
	
	/**
	 * Signs like getApiService(Map) but builds Retrofit with JsonConverterFactory instead of Gson.
	 */
	protected IApiService getApiServiceForJson(Map<String, String> parmsMap ){
		setHeader(new Gson().toJson(parmsMap),null,
				EvdeTraManager.getInstance().getBuilder().getMemberId(),JsonConverterFactory.create());
		return retrofit.create(IApiService.class);
	}

	/**
	 * Signs like getApiService(Map) but builds Retrofit with StringConverterFactory instead of
	 * Gson.
	 */
	protected IApiService getApiServiceForString(Map<String, String> parmsMap ){
		setHeader(new Gson().toJson(parmsMap),null,
				EvdeTraManager.getInstance().getBuilder().getMemberId(),StringConverterFactory.create());
		return retrofit.create(IApiService.class);
	}
	
	
	/**
	 *@param sign  sign==null 取body md5加密
	 *@param body 请求body
	 */
	private void setHeader(final String body, final String sign,final String partner) {
		// Defaults to GsonConverterFactory for converting both request bodies and responses.
		setHeader(body, sign, partner, GsonConverterFactory.create());
	}


		private void setHeader(final String body, final String sign,final String partner,Converter.Factory factory) {
		// Missing configuration is only logged; the client is still built with the null values.
		if(EvdeTraManager.getInstance().getBuilder().getPartnerToken() == null){
			LogUtil.e("EvdeTraSDK","_partner:"+null);
		}
		if(EvdeTraManager.getInstance().getBuilder().getSignatureKey()== null){
			LogUtil.e("EvdeTraSDK","_secretKey:"+null);
		}
		// With both null, the interceptor would hash the text "null" followed by the key, because
		// Java string concatenation renders a null reference that way.
		if(body==null&&sign==null){
			LogUtil.e("EvdeTraSDK","body&sign:"+null);
		}
		if(EvdeTraManager.getInstance().getBuilder().getCipherKey()==null){
			LogUtil.e("EvdeTraSDK","_deSecretKey:"+null);
		}
		Interceptor addHeaderInterceptor = new Interceptor() {
			
			@Override
			public Response intercept(Chain chain) throws IOException {
				// Computed per request, reading the signature key at send time; with no explicit
				// sign, it is the MD5 hex of the body JSON followed by the key.
				final String tempSign = (sign ==null ? SecurityUtil.getInstance().md5Hex(body + EvdeTraManager.getInstance().getBuilder().getSignatureKey()): sign);
				final Request origdata = chain.request().newBuilder()
				.addHeader("partner", partner)
				.addHeader("sign", tempSign)
				.addHeader("version", "v1.1")
				.addHeader("androidOsVersion",Build.VERSION.RELEASE)
				.addHeader("deviceModel", Build.MODEL)
				.addHeader("sdk-type", "android")
				.addHeader("sdk-version", "v1.3")
				.build();
				return chain.proceed(origdata);
			}
		};
		
		// Each service gets its own OkHttpClient with 30-second connect and read timeouts, and the
		// header interceptor runs on every request it sends.
		OkHttpClient httpClient = new OkHttpClient.Builder().
				connectTimeout(30, TimeUnit.SECONDS).
				readTimeout(30, TimeUnit.SECONDS).
				addInterceptor(addHeaderInterceptor).
				build();
		
		// The base URL is read from HttpUrl while building, so a changed configured URL takes
		// effect on the next getApiService call.
		retrofit = new Retrofit.Builder()
		.baseUrl(HttpUrl.getBaseUrl())
		.addConverterFactory(factory)
		.client(httpClient).build();
	}

	
	/**
	 *@param isShowDialog  此次网络请求是否显示Dialog
	 *@param isShowToast   此次网络返回对话框是否显示 
	 *@param resultCallImp  回调对象
	 */
	protected  <T extends BaseModel>void getObject(Call<T> call,
												   final Boolean isShowDialog,
												   final boolean isShowToast,
												   final ResultCallImpl<T> resultCallImp) {
		// onStart fires synchronously before enqueue, so it precedes every other callback.
		resultCallImp.onStart();
		startDialog(isShowDialog);
		// On Android, Retrofit's default executor runs these callbacks on the main thread, where
		// the dialog and toast calls run.
		call.enqueue(new Callback<T>() {
			public void onResponse(Call<T> call,final retrofit2.Response<T> response) {
				// Retrofit gives a null body for non-2xx responses; that case is reported as error
				// code "4444".
				final T json = response.body();
				endDialog(isShowDialog);//不管什么情况下，都应该要关掉loading
				if(json == null){
					resultCallImp.onError(new BaseModel("4444", "数据获取失败!"));
					ToastUtil.show("网络较慢，获取数据失败");
					resultCallImp.onCompleted();
					return;
				}
				// Only "000", "111" and "cash44" count as success; any other code, such as "999"
				// or one starting with "gateway", goes to onError with the server's code and
				// message.
				if("000".equals(json.responseCode) ||
						"111".equals(json.responseCode)||json.responseCode.equals("cash44")){
					resultCallImp.onNext(json);
				}else{
					if(json.responseMsg!=null) {
						LogUtil.e("EvdeTraSDK", json.responseMsg);
					}
					// Toasts only when the message is non-empty and the caller asked for toasts;
					// the log above runs either way.
					if(StringUtils.isNotNullString(json.responseMsg)&& isShowToast){
						ToastUtil.show(json.responseMsg);
					}
					resultCallImp.onError(new BaseModel( json.responseCode, json.responseMsg));
					// Codes starting with "gateway" additionally broadcast a sign error, after
					// onError.
					if(json.responseCode.startsWith("gateway")){
						SendBroadcastUtil.sendSignError(json.responseMsg);
					}
					
				}
				resultCallImp.onCompleted();
			}
			@Override
			public void onFailure(Call<T> call,Throwable t) {
				if(t.getMessage()!=null) {
					LogUtil.e("EvdeTraSDK", t.getMessage());
				}
				ToastUtil.showRetrofitErr(t);
				// The error code is the Throwable's hash code as text, so it differs from failure
				// to failure and never matches a server code.
				resultCallImp.onError(new BaseModel(t.hashCode() + "", t.getMessage()));
				resultCallImp.onCompleted();
				// Unlike onResponse, this path dismisses the dialog after onCompleted.
				endDialog(isShowDialog);

			}
		});
	}

	/**
	 *@param isShowDialog  此次网络请求是否显示Dialog
	 *@param isShowToast   此次网络返回对话框是否显示
	 *@param resultCallImp  回调对象
	 */
	protected  <T extends BaseModel>void initSdk(Call<T> call,
												   final Boolean isShowDialog,
												   final boolean isShowToast,
												   final ResultCallImpl<T> resultCallImp){
		resultCallImp.onStart();
		startDialog(isShowDialog);
		call.enqueue(new Callback<T>() {
			public void onResponse(Call<T> call,final retrofit2.Response<T> response) {
				final T json = response.body();
				if(json == null){
					resultCallImp.onError(new BaseModel("4444", "数据获取失败!"));
					ToastUtil.show("网络较慢，获取数据失败");
					resultCallImp.onCompleted();
					endDialog(isShowDialog);//不管什么情况下，都应该要关掉loading
					return;
				}
				// Unlike getObject, any code not starting with "gateway" goes to onNext, including
				// codes other than "000", so the callback must check responseCode itself.
				if(!json.responseCode.startsWith("gateway")){
					resultCallImp.onNext(json);
				}else{
					LogUtil.e("EvdeTraSDK", json.responseMsg);
					if(StringUtils.isNotNullString(json.responseMsg)&& isShowToast){
						ToastUtil.show(json.responseMsg);
					}
					resultCallImp.onError(new BaseModel( json.responseCode, json.responseMsg));
					if(json.responseCode.startsWith("gateway")){
						SendBroadcastUtil.sendSignError(json.responseMsg);
					}

				}
				resultCallImp.onCompleted();
				endDialog(isShowDialog);//不管什么情况下，都应该要关掉loading
			}
			@Override
			public void onFailure(Call<T> call,Throwable t) {
				LogUtil.e("EvdeTraSDK", t.getMessage());
				ToastUtil.showRetrofitErr(t);
				resultCallImp.onError(new BaseModel(t.hashCode() + "", t.getMessage()));
				resultCallImp.onCompleted();
				endDialog(isShowDialog);//不管什么情况下，都应该要关掉loading
			}
		});
	}

	/**
	 *@param call  接口中封装请求参数  返回参数类型
	 *@param resultCallImp 请求回调结果的对象(返回成功的字符串及异常的封装对象)
	 */
	protected  <T extends BaseModel>void getObject(Call<T> call,ResultCallImpl<T> resultCallImp) {
		 // Defaults to showing the dialog and error toasts.
		 getObject(call, true, true, resultCallImp);
	}
	
	/**
	 * 针对其他接口 非标准格式
	 */
	protected void getObjectForJson(Call<String> call, final ResultCallImpl<String> resultCallImp) {
		// On success only onNext fires; onCompleted follows only the null-body and failure paths.
		call.enqueue(new Callback<String>() {
			public void onResponse(Call<String> call, final retrofit2.Response<String> response) {
				final String json = response.body();
				if(json == null){
					resultCallImp.onError(new BaseModel("4444", "数据获取失败!"));
					resultCallImp.onCompleted();
					return;
				}
				resultCallImp.onNext(json);
			}
			@Override
			public void onFailure(Call<String> call,Throwable t) {
				resultCallImp.onError(new BaseModel(t.hashCode() + "", t.getMessage()));
				resultCallImp.onCompleted();
			}
		});
	}
	
	private  void startDialog(Boolean isShow){
		// The dialog is bound to whichever activity EvdeTraManager holds as current when the
		// request starts.
		if(isShow){
			DialogProgressUtils.getInstance(
					EvdeTraManager.currentActivity).showDialog();
		}
	}
	
	/**
	 * Dismisses through the activity that is current when the response arrives, which can differ
	 * from the one that showed the dialog.
	 */
	private  void endDialog(Boolean isShow){
		if(isShow){
			DialogProgressUtils.getInstance(
					EvdeTraManager.currentActivity).dismiss();
		}
	}
	
}
