/*
 * Model for the main screen; it adds no members of its own.
 */
package com.prilania.qslmarket.modules.modules.main.model

import com.prilania.qslmarket.modules.modules.main.contract.MainContract

class MainModelImpl : MainContract.IMainModel {
}
