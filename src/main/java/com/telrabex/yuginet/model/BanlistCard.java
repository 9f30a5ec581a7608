/*
 * Holds one ban list entry's name, card type, remark and format as strings with getters only; the
 * empty constructor lets a reflective mapper create it and then fill the fields.
 */
package com.telrabex.yuginet.model;

/**
 * One card of a ban list, as stored under the "banlist" database node.
 */
public class BanlistCard {

    private String cardName;
    private String cardType;
    private String cardRemark;
    private String format;

    public BanlistCard() {
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardRemark() {
        return cardRemark;
    }

    public String getFormat() {
        return format;
    }
}
