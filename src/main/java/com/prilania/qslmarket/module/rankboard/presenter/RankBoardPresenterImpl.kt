/*
 * Gives the rank board contract's presenter a concrete class that declares no members of its own.
 */
package com.prilania.qslmarket.module.rankboard.presenter

import com.prilania.qslmarket.module.rankboard.contract.RankBoardContract

class RankBoardPresenterImpl() : RankBoardContract.RankBoardPresenter(){

}
