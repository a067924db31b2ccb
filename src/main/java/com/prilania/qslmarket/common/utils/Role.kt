/*
 * User roles, each holding a string value identical to its constant name.
 */
package com.prilania.qslmarket.common.utils

enum class Role(var value:String){
    // 投资人
    INVESTOR("INVESTOR"),
    // 经纪人
    AGENT("AGENT"),
    // 业主
    OWNER("OWNER"),
    // 卖方机构
    SELLER_ORGNIZ("SELLER_ORGNIZ"),
    // 卖方经纪人
    SELLER_BROKER_PERSON("SELLER_BROKER_PERSON")
}
