/*
 * Configures the sweep over thumbnail requests. Image format, size and colour are kept as 32-bit
 * integers in the property collection and converted to and from their constant types on every
 * access. Getters turn a missing number into null and otherwise look up the constant with
 * getInstanceFromInt; setters store either the constant's getValue() or an explicit null.
 */
package com.fentanix.apiimpl.core;

import com.fentanix.api.constants.ThumbnailImageColor;
import com.fentanix.api.constants.ThumbnailImageFormat;
import com.fentanix.api.constants.ThumbnailImageSize;
import com.fentanix.api.core.Connection;
import com.fentanix.api.core.RepositoryObject;
import com.fentanix.api.sweep.CmThumbnailRequestSweep;

import java.io.ObjectStreamField;

public class CmThumbnailRequestSweepImpl extends CmQueueSweepImpl
        implements
        RepositoryObject,
        CmThumbnailRequestSweep
{
    private static final ObjectStreamField[] serialPersistentFields = { 
        };

	private static final long serialVersionUID = -4846791583317622768L;

    protected CmThumbnailRequestSweepImpl(
            Connection connection,
            String className,
            ObjectReferenceBase oa)
    {
        super(
                connection,
                className,
                oa);
    }

    public ThumbnailImageFormat get_ImageFormat()
    {
        Integer value = this.getProperties().getInteger32Value(
                "ImageFormat");
        // The null check keeps getInstanceFromInt from being called when no number is stored, so
        // an unset format reads back as null.
        if (value == null)
        {
            return null;
        }
        return ThumbnailImageFormat.getInstanceFromInt(value);
    }

    public void set_ImageFormat(
            ThumbnailImageFormat value)
    {
        if (value == null)
        {
            // The (Integer) cast is required because putValue is overloaded for several unrelated
            // types, such as String and Date, so a bare null would be an ambiguous call; the cast
            // writes the null through the integer overload.
            this.getProperties().putValue(
                    "ImageFormat", (Integer)null);
        }
        else
        {
            // Round trip: a format whose getValue() is some n is stored as n, and get_ImageFormat
            // later passes n back to getInstanceFromInt.
            this.getProperties().putValue(
                    "ImageFormat", value.getValue());
        }
    }

    public ThumbnailImageSize get_ImageSize()
    {
        Integer value = this.getProperties().getInteger32Value(
                "ImageSize");
        // Same null handling as get_ImageFormat: no stored number means no lookup.
        if (value == null)
        {
            return null;
        }
        return ThumbnailImageSize.getInstanceFromInt(value);
    }

    public void set_ImageSize(
            ThumbnailImageSize value)
    {
        if (value == null)
        {
            this.getProperties().putValue(
                    "ImageSize", (Integer)null);
        }
        else
        {
            this.getProperties().putValue(
                    "ImageSize", value.getValue());
        }
    }

    public ThumbnailImageColor get_ImageColor()
    {
        Integer value = this.getProperties().getInteger32Value(
                "ImageColor");
        if (value == null)
        {
            return null;
        }
        return ThumbnailImageColor.getInstanceFromInt(value);
    }

    public void set_ImageColor(
            ThumbnailImageColor value)
    {
        // Same pattern as the other setters: a typed null when the colour is cleared, otherwise
        // the constant's number.
        if (value == null)
        {
            this.getProperties().putValue(
                    "ImageColor", (Integer)null);
        }
        else
        {
            this.getProperties().putValue(
                    "ImageColor", value.getValue());
        }
    }

}
