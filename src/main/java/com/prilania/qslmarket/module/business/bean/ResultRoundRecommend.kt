/*
 * Result type of getRoundRecommend, holding one nullable data object whose fields stay 0 or null
 * until they are filled.
 */
package com.prilania.qslmarket.module.business.bean

import com.prilania.qslmarket.base.BasicBean

class ResultRoundRecommend:BasicBean() {
    var data: DataBean? = null

    class DataBean {
        var id: Int = 0
        var name: String? = null
        var city: String? = null
        /**
         * dealDate has no fixed type, so code reading it must check its runtime type.
         */
        var dealDate: Any? = null
        var amount: String? = null
        var priceUnit: String? = null
        var tradeType: String? = null
        var url: String? = null
        var longitude: String? = null
        var latitude: String? = null
        var district: String? = null
        var types: String? = null
    }
}
