/*
 * Declaration order matters, because IAPConfig turns the config's type number into a constant by
 * ordinal.
 */
package com.belvalix.iap;

/**
 * The kind of a configured product; the config gives it by index (0 consumable, 1 non-consumable).
 */
public enum IAPProductType {
    Consumable,
    Non_Consumable
}
