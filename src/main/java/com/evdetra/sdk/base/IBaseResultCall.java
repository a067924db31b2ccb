package com.evdetra.sdk.base;

/**
 * The order is onStart, then onNext or onError, then onCompleted.
 */
public interface IBaseResultCall<T> {

    /**
     * 执行时会先执行onStart()
     */
    void onStart();
    /**
     * 回调
     * @param object 处理过的对象
     */
    void onNext(T object);

    /**
     * 回调发生错误时会回调此方法
     * @param model 实体类
     */
    void onError(BaseModel model);


    /**
     * 回调完成后回调此方法
     */
    void onCompleted();
}
