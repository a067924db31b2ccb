/*
 * Response of the send-code request: status code, message and payload.
 */
package com.prilania.qslmarket.module.start.bean

class ResultGetVerifyCode {
    var responseCode: String? = null
    var responseMsg: String? = null
    var data: Any? = null
}
