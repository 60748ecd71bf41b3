/*
 * Carries a token's value type with inline or streamed value.
 */
package com.fentanix.apiimpl.wsi;

import java.io.InputStream;

public class BinarySecurityToken {
    public String ValueType;
    public String Value;
    public InputStream AttachedValue;
}
