package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

import java.util.List;

/**
 * Reply of queryCards: the member's bound cards.
 */
public class ResultCard extends BaseModel {

    /**
     * Not initialised here, so it is null unless the reply fills it.
     */
    private List<Card> cards;

    public List<Card> getCards() {
        return cards;
    }
}
