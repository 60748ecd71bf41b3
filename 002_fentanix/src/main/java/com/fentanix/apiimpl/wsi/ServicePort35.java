package com.fentanix.apiimpl.wsi;

/** A web service port advertised in version 3.5. */
public interface ServicePort35 extends ServicePort10
{
}
