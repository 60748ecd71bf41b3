package com.fentanix.apiimpl.exception;

import com.fentanix.api.exception.ExceptionCode;

/**
 * Gives an ExceptionCode the HRESULT form that COM clients of the older API expect: an error of
 * the interface facility (0x8004xxxx) carrying the code's id.
 */
public class CompatibilityException
{
    private ExceptionCode code;

    public CompatibilityException(ExceptionCode code)
    {
        this.code = code;
    }

    /**
     * Returns the HRESULT as text, e.g. "0x80040009" for id 9.
     */
    public String getHResult()
    {
        // The mask keeps the low 16 bits, so id 0x10009 also gives "0x80040009"; %X prints the
        // negative int's bits unsigned.
        return String.format("0x%08X", 0x80040000 | (code.getId() & 0xFFFF));
    }
}
