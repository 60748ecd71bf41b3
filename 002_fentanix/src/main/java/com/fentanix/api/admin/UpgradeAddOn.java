package com.fentanix.api.admin;

/**
 * Defines an add-on that upgrades the customizations of an earlier add-on.
 */
public interface UpgradeAddOn extends AddOn
{
}
