package com.fentanix.apiimpl.wsi;

/**
 * This interface should reference the most up to date web services port.
 */
interface ClientPort extends ServicePort40
{
}
