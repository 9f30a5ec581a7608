package com.telrabex.yuginet.model;

/**
 * The ban list card model under the name BanlistFragment uses.
 */
public class BanCard extends BanlistCard {
}
