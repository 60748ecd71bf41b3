/*
 * Builds a lookup table from each ContentEJB.EjbType ordinal to a fixed case number, so switches
 * over that enum can branch on stable numbers. The array is sized by the enum's current constant
 * count. Each slot is filled in its own try block, so a constant missing at run time throws a
 * NoSuchFieldError that is swallowed, leaving that slot 0 while the others still get set.
 */
package com.fentanix.apiimpl.transport.ejb;

class ContentEJB$1 {
    static final int[] $SwitchMap$com$filenet$apiimpl$transport$ejb$ContentEJB$EjbType = new int[ContentEJB.EjbType.values().length];

    static {
        try {
            // Local types take 1 to 3 and remote types 4 to 6, each in the order affinity,
            // content, engine.
            $SwitchMap$com$filenet$apiimpl$transport$ejb$ContentEJB$EjbType[ContentEJB.EjbType.CONTENT_AFFINITY_LOCAL.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        try {
            $SwitchMap$com$filenet$apiimpl$transport$ejb$ContentEJB$EjbType[ContentEJB.EjbType.CONTENT_LOCAL.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {}
        try {
            $SwitchMap$com$filenet$apiimpl$transport$ejb$ContentEJB$EjbType[ContentEJB.EjbType.ENGINE_LOCAL.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {}
        try {
            $SwitchMap$com$filenet$apiimpl$transport$ejb$ContentEJB$EjbType[ContentEJB.EjbType.CONTENT_AFFINITY_REMOTE.ordinal()] = 4;
        } catch (NoSuchFieldError ex) {}
        try {
            $SwitchMap$com$filenet$apiimpl$transport$ejb$ContentEJB$EjbType[ContentEJB.EjbType.CONTENT_REMOTE.ordinal()] = 5;
        } catch (NoSuchFieldError ex) {}
        try {
            $SwitchMap$com$filenet$apiimpl$transport$ejb$ContentEJB$EjbType[ContentEJB.EjbType.ENGINE_REMOTE.ordinal()] = 6;
        } catch (NoSuchFieldError ex) {}
    }
}
