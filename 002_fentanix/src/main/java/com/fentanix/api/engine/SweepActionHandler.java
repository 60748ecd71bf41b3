package com.fentanix.api.engine;

import com.fentanix.api.core.IndependentlyPersistableObject;
import com.fentanix.api.sweep.CmSweep;
import com.fentanix.api.sweep.CmSweepPolicy;

/**
 * Every item in the batch should get an outcome through SweepItem.setOutcome or be deferred;
 * getRequiredProperties names the properties the targets need loaded.
 */
public interface SweepActionHandler
{
    /**************************************************************************
     * Processes the given sweep items. All of the objects in the array should
     * be processed and the outcome set.
     * @param oSweep
     *            The sweep object that contains these SweepItems.
     * @param aSweepItems
     *            An array of SweepItem objects to process.
     *************************************************************************/
    void onSweep
        (CmSweep oSweep,
         SweepItem[] aSweepItems);
    
    /**************************************************************************
     * Processes the given sweep items for a sweep policy. All of the objects
     * in the array should be processed and the outcome set.
     * @param oSweep
     *            The sweep object that contains these SweepItems.
     * @param oSweepPolicy
     *            The sweep policy object for these SweepItems.
     * @param aSweepItems
     *            An array of SweepItem objects to process.
     *************************************************************************/
    void onPolicySweep
        (CmSweep oSweep,
         CmSweepPolicy oSweepPolicy,
         SweepItem[] aSweepItems);
    
    /**************************************************************************
     * Provides a list of properties that are needed to process the given 
     * objects.
     *************************************************************************/
    String[] getRequiredProperties();
    
    /**************************************************************************
     * An interface implemented by the engine to allow an action handler to set
     * the outcome and deferral schedule for a given sweep item.
     *************************************************************************/
    public interface SweepItem
    {
        /**********************************************************************
         * Gets the target object of this sweep item.
         * @return
         *          The target object of this sweep item.
         *********************************************************************/
        public IndependentlyPersistableObject getTarget();
        
        /**********************************************************************
         * Sets the outcome of processing the given sweep item.
         * @param oOutcome
         *          The outcome of processing this sweep item.
         * @param failureReason
         *          a short string describing the reason the sweep failed.  
         **********************************************************************/
        public void setOutcome
            (SweepItemOutcome oOutcome,
             String failureReason);
        
        /**********************************************************************
         * Set a deferral processing time for this sweep item.
         * @param nDeferralDurationMins
         *          The minimum number of minutes to defer the processing for 
         *          this item.
         * @param baDeferralData
         *          Opaque binary data that will be saved with the sweep item.
         *********************************************************************/
        public void setDeferral
            (int nDeferralDurationMins,
             byte[] baDeferralData);
    }
}
