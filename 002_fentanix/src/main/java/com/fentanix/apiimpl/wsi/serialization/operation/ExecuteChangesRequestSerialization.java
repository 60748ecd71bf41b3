/*
 * Converts an ExecuteChangesRequest to and from its XML form through the serializer and
 * deserializer contexts, with one ChangeRequest element per batch entry. Each change request holds
 * a target reference, a run of Action elements, optional ActionProperties and a RefreshFilter,
 * written and read in that order. The static Serialization instances each handle one action kind:
 * the writer passes the action's class to serializeObject, and the reader passes the xsi type that
 * each action writer records with writeSchemaType. One PropertyDeserializerCall is shared by the
 * reference, actions and properties of a change request, so a Create can replace the target
 * identity before the properties and content handles use it.
 */
package com.fentanix.apiimpl.wsi.serialization.operation;

import com.fentanix.api.action.ApplySecurityTemplate;
import com.fentanix.api.action.ChangeClass;
import com.fentanix.api.action.ChangeState;
import com.fentanix.api.action.Checkin;
import com.fentanix.api.action.Checkout;
import com.fentanix.api.action.Create;
import com.fentanix.api.action.Delete;
import com.fentanix.api.action.DemoteVersion;
import com.fentanix.api.action.Freeze;
import com.fentanix.api.action.InstallAddOn;
import com.fentanix.api.action.Lock;
import com.fentanix.api.action.MoveContent;
import com.fentanix.api.action.PendingAction;
import com.fentanix.api.action.PromoteVersion;
import com.fentanix.api.action.RaiseEvent;
import com.fentanix.api.action.TakeFederatedOwnership;
import com.fentanix.api.action.Unlock;
import com.fentanix.api.action.Update;
import com.fentanix.api.constants.LifecycleChangeFlags;
import com.fentanix.api.constants.ReservationType;
import com.fentanix.api.exception.ExceptionCode;
import com.fentanix.api.property.Properties;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.core.EngineObjectImpl;
import com.fentanix.apiimpl.core.GlobalIdentity;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.core.RepositoryIdentity;
import com.fentanix.apiimpl.property.PropertiesImpl;
import com.fentanix.apiimpl.property.PropertyImpl;
import com.fentanix.apiimpl.transport.ChangeRequest;
import com.fentanix.apiimpl.transport.ContentHandle;
import com.fentanix.apiimpl.transport.ExecuteChangesRequest;
import com.fentanix.apiimpl.util.IdGen;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.Serialization;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.Util;
import com.fentanix.apiimpl.wsi.serialization.property.FilterSerialization;
import com.fentanix.apiimpl.wsi.serialization.property.PropertyDeserializerCall;
import com.fentanix.apiimpl.wsi.serialization.property.PropertySerializerCall;
import com.fentanix.apiimpl.wsi.serialization.reference.ObjectReferenceSerialization;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ExecuteChangesRequestSerialization extends Serialization
{
   /**
    * Maps attribute text to ReservationType and is used only when reading; writeReservationType
    * builds the text itself, so a new reservation type needs an entry in both places.
    */
   private static HashMap MAP_RESERVATION_TYPE = new HashMap();
   /**
    * Maps attribute text to LifecycleChangeFlags for reading ChangeState; the writer uses a switch
    * on numeric values instead, so the names there and the keys here must agree.
    */
   private static HashMap MAP_LIFECYCLE_CHANGE = new HashMap();

   /**
    * The maps are filled in the static block below, after this instance exists, which is fine
    * because they are only read inside method calls.
    */
   public static final ExecuteChangesRequestSerialization INSTANCE = new ExecuteChangesRequestSerialization();

   /**
    * One serializer per action kind, all assigned in the static block; each one writes and reads
    * only the attributes and children of a single Action element.
    */
   public static final Serialization CREATE_ACTION;
   public static final Serialization UPDATE_ACTION;
   public static final Serialization DELETE_ACTION;
   public static final Serialization CHECKOUT_ACTION;
   public static final Serialization CHECKIN_ACTION;
   public static final Serialization FREEZE_ACTION;
   public static final Serialization CHANGE_STATE_ACTION;
   public static final Serialization CHANGE_CLASS_ACTION;
   public static final Serialization MOVE_CONTENT_ACTION;
   public static final Serialization LOCK_ACTION;
   public static final Serialization UNLOCK_ACTION;
   public static final Serialization PROMOTE_VERSION_ACTION;
   public static final Serialization DEMOTE_VERSION_ACTION;
   public static final Serialization APPLY_SECURITY_TEMPLATE_ACTION;
   public static final Serialization RAISE_EVENT_ACTION;
   public static final Serialization INSTALL_ADD_ON_ACTION;
   public static final Serialization TAKE_FEDERATED_OWNERSHIP_ACTION;

   /**
    * Writes the optional refresh flag on the element the caller has already opened, then one
    * ChangeRequest child per batch entry, and finally closes that outer element. refresh is
    * written only when true; on reading, a missing attribute leaves the request's own setting
    * untouched.
    */
   public void serialize(Object object, SerializerContext context) throws Exception {
      ExecuteChangesRequest ecr = (ExecuteChangesRequest) object;

      if (ecr.getRefresh()) {
         context.writeAttribute("refresh", "1");
      }

      // An empty batch yields an outer element with no ChangeRequest children.
      ChangeRequest[] batch = ecr.getBatch();
      for (int i = 0; i < batch.length; i++) {
         ChangeRequest request = batch[i];
         // The ChangeRequest element stays open until the leaveElement after RefreshFilter.
         context.enterElement("ChangeRequest", context.getOptionalSchemaType("ChangeRequestType"));
         context.writeAttribute("id", request.getCorrelationId());
         context.writeAttribute("updateSequenceNumber", this.util.toIntString(request.getUpdateSequenceNumber()));
         // TargetSpecification must come before the actions, because the reader builds its shared
         // call object from this reference before it reads any action.
         context.serializeReference("TargetSpecification", request.getObjectReference());
         
         PendingAction[] actions = request.getPendingActions();
         
         for (int j = 0; j < actions.length; j++) {
            PendingAction action = actions[j];
            // Each action is dispatched by its runtime class; the matching action serializer
            // writes the schema type and closes the element.
            context.serializeObject("Action", action.getClass(), action);
         }
         
         if (request.hasProperties()) {
            // ActionProperties is written only when hasProperties is true, and one
            // PropertySerializerCall is reused with just its property field swapped for each
            // entry.
            PropertyImpl[] properties = (PropertyImpl[])request.getProperties().toArray();
            context.enterElement("ActionProperties", null);
            PropertySerializerCall call = new PropertySerializerCall(null);
            
            for (int j = 0; j < properties.length; j++) {
               PropertyImpl property = properties[j];
               call.property = property;
               context.serializeObject("Property", property.getClass(), call);
            }
            
            context.leaveElement();
         }

         // RefreshFilter is written for every change request, after the actions and properties,
         // which is the order the reader expects.
         context.serializeObject("RefreshFilter", FilterSerialization.INSTANCE, request.getPropertyFilter());
         
         context.leaveElement();
      }

      // There is no matching enterElement here: this closes the element the caller opened before
      // calling serialize, the same contract the action serializers below follow.
      context.leaveElement();
   }

   /**
    * Reads ChangeRequest children until the next token is not a start token, building one
    * ChangeRequest each, then bundles them with any collected content handles and the context's
    * XOP binary properties into a new ExecuteChangesRequest.
    */
   public Object deserialize(Object object, DeserializerContext context) throws Exception {
      // Read before the loop, since refresh is an attribute of the outer element and the first
      // nextElementToken moves the cursor off it.
      Boolean refresh = this.util.parseBoolean(context.getAttribute("refresh"));
      List requests = new ArrayList();
      // Stays null when no change request has content transfers, and is passed to
      // setContentHandles as null in that case.
      ArrayList contentHandles = null;
      boolean isNew = false;

      // Each pass consumes one ChangeRequest start tag; its attributes must be read before the
      // cursor moves on to its children.
      while (this.util.isStartToken(context.nextElementToken())) {
         String correlationId = context.getAttribute("id");
         Integer updateSequenceNumber = this.util.minusOneAsNull(this.util.parseInteger(context.getAttribute("updateSequenceNumber")));
         // Moves from the ChangeRequest start tag to its first child, the TargetSpecification.
         context.nextStartToken();
         // Content transfers are reset for each change request, before its target and actions are
         // read, so getContentTransfers below returns only those met inside this request.
         context.resetContentTransfers();
         ObjectReferenceBase reference = (ObjectReferenceBase)context.deserializeObject("TargetSpecification", ObjectReferenceSerialization.INSTANCE, null);
         // This call object is shared by every action and property of the request; its request
         // field starts as the target reference and may be replaced by the Create deserializer.
         PropertyDeserializerCall call = new PropertyDeserializerCall(reference);
         List actions = new ArrayList();
         isNew = false;

         // The xsi type of each Action element selects its deserializer, which receives the shared
         // call object.
         while (context.isStartToken("Action")) {
            PendingAction action = (PendingAction)context.deserializeObject(context.getXsiType(), call);
            // isNew is reset for each change request, so only content handles of a request that
            // carries a Create are marked new.
            if (action instanceof Create) {
               isNew = true;
            }
            actions.add(action);
         }

         // Always created, so a change request without ActionProperties still gets an empty
         // property set rather than null.
         PropertiesImpl properties = new PropertiesImpl();

         // After the start tag the cursor moves to the first Property; each deserializeObject call
         // must move it on, since nothing else in the loop does.
         if (context.isStartToken("ActionProperties")) {
            context.nextElementToken();

            while (this.util.isStartToken(context.getTokenType())) {
               PropertyImpl property = (PropertyImpl)context.deserializeObject(context.getXsiType(), call);
               properties.put(property);
            }

            // The end of ActionProperties is checked and stepped over so the cursor reaches
            // RefreshFilter.
            context.checkEndToken();
            context.nextElementToken();
         }

         // Read after the actions and properties, matching the write order.
         PropertyFilter refreshFilter = (PropertyFilter)context.deserializeObject("RefreshFilter", FilterSerialization.INSTANCE, null);

         // The ChangeRequest end tag must follow the filter.
         context.checkEndToken();
         // call.request is used rather than reference, so a target identity replaced by a Create
         // action is the one stored in the ChangeRequest.
         ChangeRequest request = new ChangeRequest((PendingAction[])actions.toArray(new PendingAction[actions.size()]), call.request, refreshFilter, properties, correlationId, updateSequenceNumber);
         requests.add(request);

         // The final target reference is recorded in the context under the correlation id; a
         // request without an id is not recorded.
         if (correlationId != null) {
            context.putReference(correlationId, call.request);
         }

         // Each content transfer met in this request becomes a ContentHandle tied to the request's
         // final target, its action properties, the transfer's own properties and isNew. Example:
         // a first request holding a Create with one transfer and a second holding an Update with
         // two give three handles, the first marked new and the other two not.
         List contentTransfers = context.getContentTransfers();
         if (null != contentTransfers && contentTransfers.size() > 0) {
            if (null == contentHandles) {
               contentHandles = new ArrayList();
            }

            Iterator iter = contentTransfers.iterator();
            while (iter.hasNext())
            {
                // Each transfer entry is cast to EngineObjectImpl; its property set is recorded in
                // the handle alongside the action properties.
                EngineObjectImpl ct = (EngineObjectImpl)iter.next();

                contentHandles.add(new ContentHandle(call.request, properties, ct.getPropertiesImpl(), isNew));
            }
         }
      }
      
      // The outer element's end tag must follow the last ChangeRequest.
      context.checkEndToken();
      
      ChangeRequest[] batch = (ChangeRequest[])requests.toArray(new ChangeRequest[requests.size()]);
      ExecuteChangesRequest request = new ExecuteChangesRequest(batch);
      
      // refresh is applied only when the attribute was present and parsed.
      if (refresh != null) {
         request.setRefresh(refresh.booleanValue());
      }
      
      request.setContentHandles(contentHandles);
      // XOP binary properties gathered by the context while reading are handed on with the
      // request.
      request.setXopBinaryProperties(context.getXopBinaryProperties());
      return request;
   }

   /**
    * Looks the reservationType attribute text up in MAP_RESERVATION_TYPE; OBJECT_STORE_DEFAULT has
    * no entry, so it can never come from the attribute text.
    */
   private static ReservationType getReservationType(DeserializerContext context) throws Exception {
      ReservationType reservationType = (ReservationType)context.deserializeEnumAttribute("reservationType", false, MAP_RESERVATION_TYPE, null);
      return reservationType;
   }

   /**
    * Null and OBJECT_STORE_DEFAULT write nothing, COLLABORATIVE writes Collaborative and every
    * other value writes Exclusive. The text must match the keys of MAP_RESERVATION_TYPE to read
    * back.
    */
   private static void writeReservationType(SerializerContext context, ReservationType rt) throws Exception {
      if ((rt != null) && (rt != ReservationType.OBJECT_STORE_DEFAULT)) {
        if (rt == ReservationType.COLLABORATIVE)
           context.writeAttribute("reservationType", "Collaborative");
         else
           context.writeAttribute("reservationType", "Exclusive");
      }
   }

   /**
    * Fills both lookup maps and builds the action serializers. Each serialize starts with
    * writeSchemaType, whose name is what getXsiType returns when the Action is read, and ends with
    * leaveElement to close the element the caller opened. Each deserialize reads attributes first,
    * then moves to the next element token and checks for either the end tag or an expected child.
    */
   static
   {
      MAP_RESERVATION_TYPE.put("Exclusive", ReservationType.EXCLUSIVE);
      MAP_RESERVATION_TYPE.put("Collaborative", ReservationType.COLLABORATIVE);

      MAP_LIFECYCLE_CHANGE.put("Reset", LifecycleChangeFlags.RESET);
      MAP_LIFECYCLE_CHANGE.put("Promote", LifecycleChangeFlags.PROMOTE);
      MAP_LIFECYCLE_CHANGE.put("Demote", LifecycleChangeFlags.DEMOTE);
      MAP_LIFECYCLE_CHANGE.put("SetException", LifecycleChangeFlags.SET_EXCEPTION);
      MAP_LIFECYCLE_CHANGE.put("ClearException", LifecycleChangeFlags.CLEAR_EXCEPTION);

      CREATE_ACTION = new Serialization() {
         public void serialize(Object object, SerializerContext context) throws Exception {
            // Writes the class, object id, both flags and version series id; the reservation type
            // is left out when null or the object store default.
            context.writeSchemaType("CreateAction");
            Create cr = (Create)object;
            context.writeAttribute("classId", cr.getClassId());
            context.writeAttribute("objectId", cr.getObjectId());
            context.writeAttribute("autoUniqueContainmentName", this.util.toBooleanString(cr.getAutoUniqueContainmentName()));
            context.writeAttribute("defineSecurityParentage", this.util.toBooleanString(cr.getDefineSecurityParentage()));
            context.writeAttribute("versionSeriesId", cr.getVersionSeriesId());
            ExecuteChangesRequestSerialization.writeReservationType(context, cr.getReservationType());
            context.leaveElement();
         }

         public Object deserialize(Object object, DeserializerContext context) throws Exception
         {
            // Attributes are read while the cursor is still on the Action start tag, before
            // nextElementToken moves on.
            String clsId = context.getAttribute("classId");
            String objectId = context.getAttribute("objectId");
            Boolean autoUnique = this.util.nullAsFalse(this.util.parseBoolean(context.getAttribute("autoUniqueContainmentName")));
            Boolean defineSecurity = this.util.nullAsFalse(this.util.parseBoolean(context.getAttribute("defineSecurityParentage")));
            String versionSeriesId = context.getAttribute("versionSeriesId");
            ReservationType reservationType = ExecuteChangesRequestSerialization.getReservationType(context);
            
            // Create has no child elements: the next token must be its end tag.
            context.nextElementToken();
            context.checkEndToken();
            // The caller passes the request's shared PropertyDeserializerCall, so changes to
            // call.request below are seen by the rest of the change request.
            PropertyDeserializerCall call = (PropertyDeserializerCall)object;
            Id cractionId = null;
            // An objectId that is not an Id leaves cractionId null; the Create action keeps the
            // raw string either way.
            if (Id.isId(objectId))
            {
                cractionId = new Id(objectId);
            }   
             
            // Give the target reference the identity of the object being created
            if (call.request instanceof GlobalIdentity) {
               // An object store reference is replaced by a RepositoryIdentity built on it, with
               // the given id or a newly generated one, so that identity always has an id; any
               // other global reference becomes a GlobalIdentity whose id may be null.
               GlobalIdentity gi = (GlobalIdentity)call.request;
               if (gi.isObjectStoreReference())
               {
                   call.request = new RepositoryIdentity(clsId, gi, (cractionId != null) ? cractionId : IdGen.createId());
               }
               else 
               {
                   call.request = new GlobalIdentity(clsId, cractionId);
               }   
            }else if (call.request instanceof RepositoryIdentity)
            {
                // An existing repository identity is changed in place: an id already set is kept
                // and only a missing one is filled from objectId or IdGen, while the class is
                // always overwritten with classId.
                RepositoryIdentity ri = (RepositoryIdentity)call.request;
                if (ri.getObjectId() == null)
                {
                    ri.setObjectId((cractionId != null) ? cractionId : IdGen.createId());
                }
                ri.setClassIdentity(clsId);
            }

            // References of any other type reach here unchanged.
            return new Create(clsId, objectId, autoUnique, reservationType, defineSecurity, versionSeriesId);
         }
   };
      // Update, Delete, Freeze, Unlock, PromoteVersion, DemoteVersion and TakeFederatedOwnership
      // carry no data: the element holds only its schema type and must be empty when read.
      UPDATE_ACTION = new Serialization() {
         public void serialize(Object object, SerializerContext context) throws Exception {
            context.writeSchemaType("UpdateAction");
            context.leaveElement();
         }

         public Object deserialize(Object object, DeserializerContext context) throws Exception {
            context.nextElementToken();
            context.checkEndToken();
            return new Update();
         }
      };
      DELETE_ACTION = new Serialization() {
         public void serialize(Object object, SerializerContext context) throws Exception {
            context.writeSchemaType("DeleteAction");
            context.leaveElement();
         }

         public Object deserialize(Object object, DeserializerContext context) throws Exception {
            context.nextElementToken();
            context.checkEndToken();
            return new Delete();
         }
      };
      // Writes reservation id, class and type as attributes, and reservation properties as a child
      // element only when there is at least one.
      CHECKOUT_ACTION = new Serialization() {
         public void serialize(Object object, SerializerContext context) throws Exception {
            context.writeSchemaType("CheckoutAction");
            Checkout ck = (Checkout)object;
            context.writeAttribute("reservationId", ck.getReservationId());
            context.writeAttribute("reservationClass", ck.getReservationClass());
            ExecuteChangesRequestSerialization.writeReservationType(context, ck.getReservationType());
            
            // Null and empty reservation properties both write no ReservationProperties element,
            // and reading gives an empty set in both cases, never null.
            Properties props = ck.getReservationProperties();
            if (props != null && props.size() > 0) {
               PropertyImpl[] properties = (PropertyImpl[])props.toArray();
               context.enterElement("ReservationProperties", null);
               PropertySerializerCall call = new PropertySerializerCall(null);
               
               for (int j = 0; j < properties.length; j++) {
                  PropertyImpl property = properties[j];
                  call.property = property;
                  context.serializeObject("Property", property.getClass(), call);
               }
               
               context.leaveElement();
            }

            context.leaveElement();
         }

         // Attributes come first, then the cursor moves to either ReservationProperties or the
         // Checkout end tag.
         public Object deserialize(Object object, DeserializerContext context) throws Exception {
            String reservationId = context.getAttribute("reservationId");
            ReservationType reservationType = ExecuteChangesRequestSerialization.getReservationType(context);
            String reservationClass = context.getAttribute("reservationClass");
            PropertiesImpl properties = new PropertiesImpl();

            context.nextElementToken();
            if (context.isStartToken("ReservationProperties")) {
               context.nextElementToken();

               while (this.util.isStartToken(context.getTokenType())) {
                  // Properties are read with the change request's shared call object, passed in as
                  // object, the same as ActionProperties.
                  PropertyImpl property = (PropertyImpl)context.deserializeObject(context.getXsiType(), object);
                  properties.put(property);
               }

               context.checkEndToken();
               context.nextElementToken();
            }

            context.checkEndToken();
            return new Checkout(reservationId, reservationType, reservationClass, properties);
         }
      };
      CHECKIN_ACTION = new Serialization() {
         public void serialize(Object object, SerializerContext context) throws Exception {
            context.writeSchemaType("CheckinAction");
            Checkin ck = (Checkin)object;
            // Both flags are always written; on reading, each parsed value is passed through
            // nullAsFalse before building the Checkin.
            context.writeAttribute("autoClassify", this.util.toBooleanString(ck.getAutoClassify()));
            context.writeAttribute("checkinMinorVersion", this.util.toBooleanString(ck.getCheckinMinorVersion()));
            context.leaveElement();
         }

         public Object deserialize(Object object, DeserializerContext context) throws Exception {
            Boolean autoClassify = this.util.nullAsFalse(this.util.parseBoolean(context.getAttribute("autoClassify")));
            Boolean checkinMinor = this.util.nullAsFalse(this.util.parseBoolean(context.getAttribute("checkinMinorVersion")));
            context.nextElementToken();
            context.checkEndToken();
            return new Checkin(autoClassify, checkinMinor);
         }
      };
      FREEZE_ACTION = new Serialization() {
         public void serialize(Object object, SerializerContext context) throws Exception {
            context.writeSchemaType("FreezeAction");
            context.leaveElement();
         }

         public Object deserialize(Object object, DeserializerContext context) throws Exception {
            context.nextElementToken();
            context.checkEndToken();
            return new Freeze();
         }
      };
      CHANGE_STATE_ACTION = new Serialization() {
         public void serialize(Object object, SerializerContext context) throws Exception {
            context.writeSchemaType("ChangeStateAction");
            ChangeState cs = (ChangeState)object;
            
            // Matches the flag's integer value against fixed numbers; a value outside the five
            // cases writes no lifecycleAction attribute, though the element is still closed. The
            // names written here must match the MAP_LIFECYCLE_CHANGE keys for the value to read
            // back.
            switch (cs.getLifecycleAction().getValue()) {
               case 1048576:
                  context.writeAttribute("lifecycleAction", "Promote");
                  break;
               case 2097152:
                  context.writeAttribute("lifecycleAction", "Demote");
                  break;
               case 3145728:
                  context.writeAttribute("lifecycleAction", "SetException");
                  break;
               case 4194304:
                  context.writeAttribute("lifecycleAction", "ClearException");
                  break;
               case 5242880:
                  context.writeAttribute("lifecycleAction", "Reset");
            }

            context.leaveElement();
         }

         public Object deserialize(Object object, DeserializerContext context) throws Exception {
            LifecycleChangeFlags action = (LifecycleChangeFlags)context.deserializeEnumAttribute("lifecycleAction", true, ExecuteChangesRequestSerialization.MAP_LIFECYCLE_CHANGE, null);
            context.nextElementToken();
            context.checkEndToken();
            return new ChangeState(action);
         }
      };
      CHANGE_CLASS_ACTION = new Serialization() {
         public void serialize(Object object, SerializerContext context) throws Exception {
            context.writeSchemaType("ChangeClassAction");
            context.writeAttribute("newClass", ((ChangeClass)object).getNewClass());
            context.leaveElement();
         }

         public Object deserialize(Object object, DeserializerContext context) throws Exception {
            String newClass = context.getAttribute("newClass");
            
            // newClass is the only attribute in this file checked for presence; a missing one is
            // reported through throwException with TRANSPORT_WSI_VALUE_EXPECTED before the cursor
            // advances.
            if (newClass == null) {
               context.throwException(ExceptionCode.TRANSPORT_WSI_VALUE_EXPECTED, "newClass");
            }

            context.nextElementToken();
            context.checkEndToken();
            return new ChangeClass(newClass);
         }
      };
      MOVE_CONTENT_ACTION = new Serialization() {
         public void serialize(Object object, SerializerContext context) throws Exception {
            context.writeSchemaType("MoveContentAction");
            MoveContent mv = (MoveContent)object;
            context.writeAttribute("targetPolicyId", mv.getTargetPolicyId());
            context.writeAttribute("moveAllVersions", this.util.toBooleanString(mv.getMoveAllVersions()));
            context.leaveElement();
         }

         public Object deserialize(Object object, DeserializerContext context) throws Exception {
            String target = context.getAttribute("targetPolicyId");
            // Unlike the Checkin flags, moveAllVersions is not passed through nullAsFalse, so
            // MoveContent receives whatever parseBoolean returns for an absent attribute.
            Boolean allVersions = this.util.parseBoolean(context.getAttribute("moveAllVersions"));
            context.nextElementToken();
            context.checkEndToken();
            return new MoveContent(target, allVersions);
            }
         };
      LOCK_ACTION = new Serialization() {
         public void serialize(Object object, SerializerContext context) throws Exception {
            context.writeSchemaType("LockAction");
            Lock lock = (Lock)object;
            // The timeout is written with toUnsignedLongString and read back with parseLong.
            context.writeAttribute("timeout", this.util.toUnsignedLongString(lock.getTimeout()));
            context.writeAttribute("owner", lock.getOwner());
            context.leaveElement();
         }

         public Object deserialize(Object object, DeserializerContext context) throws Exception {
            Long timeout = this.util.parseLong(context.getAttribute("timeout"));
            String owner = context.getAttribute("owner");
            context.nextElementToken();
            context.checkEndToken();
            return new Lock(timeout, owner);
         }
      };
      UNLOCK_ACTION = new Serialization() {
         public void serialize(Object object, SerializerContext context) throws Exception {
            context.writeSchemaType("UnlockAction");
            context.leaveElement();
         }

         public Object deserialize(Object object, DeserializerContext context) throws Exception {
            context.nextElementToken();
            context.checkEndToken();
            return new Unlock();
         }
      };
      PROMOTE_VERSION_ACTION = new Serialization() {
         public void serialize(Object object, SerializerContext context) throws Exception {
            context.writeSchemaType("PromoteVersionAction");
            context.leaveElement();
         }

         public Object deserialize(Object object, DeserializerContext context) throws Exception {
            context.nextElementToken();
            context.checkEndToken();
            return new PromoteVersion();
         }
      };
      DEMOTE_VERSION_ACTION = new Serialization() {
         public void serialize(Object object, SerializerContext context) throws Exception {
            context.writeSchemaType("DemoteVersionAction");
            context.leaveElement();
         }

         public Object deserialize(Object object, DeserializerContext context) throws Exception {
            context.nextElementToken();
            context.checkEndToken();
            return new DemoteVersion();
         }
      };
      APPLY_SECURITY_TEMPLATE_ACTION = new Serialization() {
         public void serialize(Object object, SerializerContext context) throws Exception {
            context.writeSchemaType("ApplySecurityTemplateAction");
            ApplySecurityTemplate st = (ApplySecurityTemplate)object;
            // The state id is written in its toString form and read back with parseId.
            context.writeAttribute("applyStateId", st.getApplyStateId().toString());
            context.leaveElement();
         }

         public Object deserialize(Object object, DeserializerContext context) throws Exception {
            Id applyId = this.util.parseId(context.getAttribute("applyStateId"));
            context.nextElementToken();
            context.checkEndToken();
            return new ApplySecurityTemplate(applyId);
         }
      };
      RAISE_EVENT_ACTION = new Serialization() {
         public void serialize(Object object, SerializerContext context) throws Exception {
            context.writeSchemaType("RaiseEventAction");
            RaiseEvent re = (RaiseEvent)object;
            context.writeAttribute("classId", re.getClassId());
            
            // Same layout as Checkout's reservation properties, under EventProperties; absent or
            // empty properties read back as an empty set.
            Properties props = re.getEventProperties();
            if (props != null && props.size() > 0) {
               PropertyImpl[] properties = (PropertyImpl[])props.toArray();
               context.enterElement("EventProperties", null);
               PropertySerializerCall call = new PropertySerializerCall(null);
               
               for (int j = 0; j < properties.length; j++) {
                  PropertyImpl property = properties[j];
                  call.property = property;
                  context.serializeObject("Property", property.getClass(), call);
               }
               
               context.leaveElement();
            }

            context.leaveElement();
         }

         public Object deserialize(Object object, DeserializerContext context) throws Exception {
            String classId = context.getAttribute("classId");
			PropertiesImpl properties = new PropertiesImpl();
			
            context.nextElementToken();
            
            if (context.isStartToken("EventProperties")) {
               context.nextElementToken();

               while (this.util.isStartToken(context.getTokenType())) {
                  // Event properties use the change request's shared call object, like the other
                  // property lists.
                  PropertyImpl property = (PropertyImpl)context.deserializeObject(context.getXsiType(), object);
                  properties.put(property);
               }

               context.checkEndToken();
               context.nextElementToken();
            }

            context.checkEndToken();
            return new RaiseEvent(properties, classId);
            }
         };
         INSTALL_ADD_ON_ACTION = new Serialization() {
             public void serialize(Object object, SerializerContext context) throws Exception {
                context.writeSchemaType("InstallAddOnAction");
                InstallAddOn aa = (InstallAddOn)object;
                // Only the add-on id is carried, and reading does not check it for null.
                context.writeAttribute("addOnId", aa.getAddOnId());
                context.leaveElement();
                }
 
            public Object deserialize(Object object, DeserializerContext context) throws Exception {
               String addOnId = context.getAttribute("addOnId");
               context.nextElementToken();
               context.checkEndToken();
               return new InstallAddOn(addOnId);
               }
            };
            TAKE_FEDERATED_OWNERSHIP_ACTION = new Serialization() {
                public void serialize(Object object, SerializerContext context) throws Exception {
                   context.writeSchemaType("TakeFederatedOwnershipAction");
                   context.leaveElement();
                   }
    
               public Object deserialize(Object object, DeserializerContext context) throws Exception {
                  context.nextElementToken();
                  context.checkEndToken();
                  return new TakeFederatedOwnership();
                  }
               };
   }
}
