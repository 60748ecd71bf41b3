package com.fentanix.apiimpl.wsi;

/**
 * 
 *	Structure used on the wire:
 */
public class Localization {
    /**
     * Field names are capitalised because they form part of the wire structure.
     */
    public String Locale;
    public String Timezone;
}
