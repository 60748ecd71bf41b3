/*
 * Marks a checkout without a reservation as a pending action that carries no values of its own.
 */
package com.fentanix.apiimpl.engine;

import com.fentanix.api.action.PendingAction;

import java.io.ObjectStreamField;

public class ReservationlessCheckout extends PendingAction {
   private static final long serialVersionUID = -5985063568538192554L;

   public ReservationlessCheckout() {
   }

   private static final ObjectStreamField[] serialPersistentFields = {};
}
