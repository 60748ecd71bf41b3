package com.fentanix.api.action;

import com.fentanix.api.constants.ReservationType;
import com.fentanix.api.property.Properties;
import com.fentanix.api.property.Property;
import com.fentanix.apiimpl.property.PropertiesImpl;

import java.io.ObjectStreamField;
import java.util.Iterator;

/**
 * Pending action used to check out a document.
 */
public class Checkout extends PendingAction 
{

    /**
     * Case-sensitive keys in vals. The type key holds a ReservationType; the properties key holds
     * a PropertiesImpl.
     */
    private static final String RESERVATION_ID = "reservationid";
    private static final String RESERVATION_TYPE = "reservationtype";
    private static final String RESERVATION_CLASS = "reservationclass";
    private static final String RESERVATION_PROPERTIES = "reservationproperties";

    /**
     * A serial UID.
     */
    private static final long serialVersionUID = -631267983510799245L;

    /**
     * Returns a PendingAction instance for checkout.
     *
     * @param reservationType   reservation type
     * @param reservationClass  class of the reservation object
     * @param reservationId     reservation object id
     * @param reservationProperties reservation object properties; only dirty ones are kept.
     */
    public Checkout(String reservationId, ReservationType reservationType, String reservationClass, Properties reservationProperties)
    {
        super();
        if (reservationId != null)
            vals.put(RESERVATION_ID, reservationId);
        if (reservationType != null)
            vals.put(RESERVATION_TYPE, reservationType);
        if (reservationClass != null)
            vals.put(RESERVATION_CLASS, reservationClass);
        // Only dirty properties are copied into a new PropertiesImpl, so the caller's collection
        // is left unchanged. With no dirty properties an empty collection is still stored, so the
        // getter returns it rather than null.
        if (reservationProperties != null){
            Properties modResProps = new PropertiesImpl();
            for (Iterator props = reservationProperties.iterator(); props.hasNext(); )
            {
                Property prop = (Property)props.next();
                // Clean properties are dropped. For example, of five properties with two dirty,
                // the stored collection holds two.
                if( prop.isDirty() )
                {
                    ((PropertiesImpl)modResProps).put(prop);
                }
            }
            // Stored only when reservationProperties is non-null; otherwise
            // getReservationProperties returns null.
            vals.put(RESERVATION_PROPERTIES, modResProps);
        }
      
    }

    /**
     *  Get the reservation id.
     *  @return  reservation id.
     */    
    public String getReservationId()
    {
        return (String) vals.get(RESERVATION_ID);
    }
    
    /**
     * Gets the reservation type.
     * @return reservation type.
     */
    public ReservationType getReservationType()
    {
        return (ReservationType) vals.get(RESERVATION_TYPE);
    }
    
    /**
     * Gets the reservation class.
     * @return reservation class
     */
    public String getReservationClass()
    {
        return (String) vals.get(RESERVATION_CLASS);
    }
 
    /**
     * Gets the reservation properties.
     * @return reservation properties
     */
    public Properties getReservationProperties()
    {
        // Returns the filtered copy built in the constructor, not the collection passed in.
        return (Properties) vals.get(RESERVATION_PROPERTIES);
    }   
    /**
     * Empty, so all four values are serialized through the parent's vals map.
     */
    private static final ObjectStreamField[] serialPersistentFields =
    {
    };
}
