package com.prilania.qslmarket.module.rankboard.model

import com.prilania.qslmarket.module.rankboard.contract.RankBoardContract

/**
 * 排行榜首页
 */
class RankBoardModelImpl : RankBoardContract.IRankBoardModel{
}
