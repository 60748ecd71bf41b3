package com.fentanix.engine.replication;

import com.fentanix.api.collection.ReplicationParticipantList;
import com.fentanix.api.core.Domain;
import com.fentanix.api.core.Factory;
import com.fentanix.api.property.PropertyFilter;
import com.fentanix.api.replication.ExternalParticipant;
import com.fentanix.api.replication.ExternalRepository;
import com.fentanix.api.replication.ObjectStoreParticipant;
import com.fentanix.api.replication.ReplicationGroup;
import com.fentanix.api.replication.ReplicationParticipant;
import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.core.ExternalParticipantImpl;
import com.fentanix.apiimpl.core.ObjectReferenceBase;
import com.fentanix.apiimpl.core.ObjectStoreParticipantImpl;
import com.fentanix.apiimpl.util.SubSystem;
import com.fentanix.engine.context.CallState;
import com.fentanix.engine.context.DomainContext;
import com.fentanix.engine.gcd.GCDAttributeId;
import com.fentanix.engine.gcd.GCDHelper;
import com.fentanix.engine.gcd.GCDListener;
import com.fentanix.engine.gcd.GCDObject;
import com.fentanix.engine.gcd.GCDObjectType;
import com.fentanix.engine.replication.provider.ReplicationGroupContext;
import com.fentanix.engine.replication.provider.ReplicationProvider;
import com.fentanix.engine.util.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Retrieves replication group objects from the GCD and exposes them in a cache.
 */
public class ReplicationGroupCache implements GCDListener
{
   private static Logger logger = Logger.getLogger(ReplicationGroupCache.class,
      SubSystem.Replication);

   private Domain myDomain = null;

   // data structure indicates what repositories will affect the specified
   // object store by pull.
   //
   // Map: list of replication sources indexed by affected-object-store id
   private final HashMap inbound = new HashMap();

   // data structure tells the repositories affected by the given object store
   //
   // Map: set of repository-id's indexed by object store repository-id
   //
   private final HashMap outbound = new HashMap();

   // data structure is a copy of the replication group list, and their
   // participants as agreed with the GCD.
   //
   // Map: list of replication group participants indexed by replication group id
   private final HashMap gcdParticipantsbyRGId = new HashMap();

   // this data structure holds the replication group GCD objects by id
   private final HashMap serverReplicationGroups = new HashMap();

   // this data structure holds the replication group API objects by id
   private final HashMap idToRGApiObject = new HashMap();

   // this data structure holds the replication group context data
   // Map: map of replication group context by replication group id and repositoryId
   private final HashMap replicationGroupContextCache = new HashMap();

   // this data structure holds the replication group participants
   // Map: map of replication group participants by replication group id and repositoryId
   private final HashMap replicationParticipantsByRGId = new HashMap();

   // this data structure holds the replication group is complex data
   // Map: flag indexed by replication group id
   private final HashMap replicationGroupIsComplex = new HashMap();

   // this data structure holds the replication group is versioned data
   // Map: flag indexed by replication group id
   private final HashMap replicationGroupIsVersioned = new HashMap();

   public static List getInboundForObjectStore(Id objectStoreId)
   {
      return getInstance()._getInboundForObjectStore(objectStoreId);
   }

   public static Collection getOutboundForObjectStore(Id objectStoreId)
   {
      return getInstance()._getOutboundForObjectStore(objectStoreId);
   }

   public static boolean isComplexGroup(Id groupId)
   {
      return getInstance()._isComplexGroup(groupId);
   }

   public static boolean doesVersionRollForwardApply(Id groupId)
   {
      return getInstance()._doesVersionRollForwardApply(groupId);
   }

   public static ReplicationGroupContext getReplicationGroupContext(Id groupId,
      Id repoId)
   {
      return getInstance()._getReplicationGroupContext(groupId, repoId);
   }

   /**
    * The participant of the context must be an ExternalParticipant, or the cast throws
    * ClassCastException.
    */
   public static ProviderSession getProviderSession(ReplicationGroupContext rgc)
   {
      ExternalRepository repo =
         ((ExternalParticipant)rgc.getParticipant()).get_ExternalRepository();
      return ProviderSession.getSession(repo);
   }

   private class RGContextImpl implements ReplicationGroupContext
   {
      private final ReplicationGroup group;
      private final ReplicationParticipant replParticipant;
      private final ObjectStoreParticipant partner;

      /**
       * The partner is resolved only for external participants, through the id in their
       * PartnerObjectStore reference. For object store participants it stays null.
       */
      RGContextImpl(Id rgId, Id repositoryId)
      {
         this.group = lookupReplicationGroup(rgId);
         this.replParticipant = lookupParticipant(this.group, rgId, repositoryId);
         if (this.replParticipant instanceof ExternalParticipant) {
            ExternalParticipantImpl exPart;
            exPart = (ExternalParticipantImpl)this.replParticipant;
            ObjectReferenceBase orb = (ObjectReferenceBase)
               exPart.getPropertiesImpl().getInstanceValue("PartnerObjectStore");
            this.partner = (ObjectStoreParticipant)
               lookupParticipant( group, rgId, orb.getObjectId() );
         } else {
            this.partner = null;
         }
      }

      public ReplicationGroup getReplicationGroup() { return this.group; }
      public ReplicationParticipant getParticipant() { return this.replParticipant; }
      public ObjectStoreParticipant getPartnerParticipant() { return this.partner; }
   }

   /**
    * One cache is kept per domain context and created on first use.
    */
   private static ReplicationGroupCache getInstance()
   {
      // obtain a unique replication group cache for this domain, if necessary that
      // is, create the cache first if necessary.
      DomainContext dctx = DomainContext.getCurrent();
      ReplicationGroupCache rgc = dctx.getReplicationGroupCache();
      if (rgc == null) {
         rgc = new ReplicationGroupCache();
         dctx.setReplicationGroupCache( rgc );
      }

      return rgc;
   }

   /**
    * The cache registers as a GCD listener before the initial load, then fills itself through
    * gcdUpdated.
    */
   private ReplicationGroupCache()
   {
      // start listening to changes from the GCD
      GCDHelper.addListener( this );

      gcdUpdated();
   }

   /**
    * Called by the GCD listener and once from the constructor. It is synchronized with the cache
    * readers, so a reader never sees the inbound and outbound maps half rebuilt.
    */
   public synchronized void gcdUpdated()
   {
      // rebuild a copy of the set of replication groups
      // if the new record has a larger epoch number,
      // then recompute the participants.
      List newServerReplicationGroups = GCDHelper.getServerReplicationGroups();

      HashMap replicationGroups = new HashMap(newServerReplicationGroups.size());

      // create a cache for repeated lookups
      Iterator it = newServerReplicationGroups.iterator();
      while (it.hasNext()) {
         // Only groups not seen before go into serverReplicationGroups here. A known group keeps
         // its old GCD object so that isChanged can compare the old epoch with the new one further
         // down.
         GCDObject rgGCDObj = (GCDObject)it.next();
         Id key = rgGCDObj.getId();
         replicationGroups.put(key, rgGCDObj);
         if (!this.serverReplicationGroups.containsKey(key)) {
            this.serverReplicationGroups.put(key, rgGCDObj);
         }
      }

      // all of the replication groups in the new one should be in the old one
      // check if there were any removed and remove the associated gcd participants from the old one
      if (this.serverReplicationGroups.size() > newServerReplicationGroups.size()) {
         // Keys are gathered first and removed after the loop, because removing from
         // serverReplicationGroups while iterating its keySet would make the iterator fail.
         List toDelete = new ArrayList(this.serverReplicationGroups.size());

         it = this.serverReplicationGroups.keySet().iterator();
         while (it.hasNext()) {
            Id key = (Id)it.next();
            if (!replicationGroups.containsKey(key)) {
               toDelete.add(key);
               // Every per-group cache is dropped with the group, so no stale context, participant
               // or flag survives its removal.
               this.replicationGroupContextCache.remove(key);
               this.replicationParticipantsByRGId.remove(key);
               this.replicationGroupIsComplex.remove(key);
               this.replicationGroupIsVersioned.remove(key);
               this.gcdParticipantsbyRGId.remove(key);
               this.idToRGApiObject.remove(key);
            }
         }

         it = toDelete.iterator();
         while (it.hasNext()) {
            this.serverReplicationGroups.remove(it.next());
         }
      }

      // now check the rest to see of the epoch has changed

      it = this.serverReplicationGroups.keySet().iterator();
      while (it.hasNext()) {
         Id key = (Id)it.next();
         GCDObject replicationGroup = (GCDObject)this.serverReplicationGroups.get(key);
         GCDObject newReplicationGroup = (GCDObject)replicationGroups.get(key);

         // obtain the list of participants ....
         List participants = GCDHelper.getReplicationParticipants( newReplicationGroup );

         // This is a group that has no participant list yet, such as on the first load or a newly
         // added group. Its participants are stored and any derived entries are flushed so they
         // are rebuilt lazily.
         if (!this.gcdParticipantsbyRGId.containsKey(key)) {
            // did we need to add it?
            this.gcdParticipantsbyRGId.put( key, participants );
            // do we need to flush anything due to change?
            this.replicationGroupContextCache.remove( key );
            this.replicationParticipantsByRGId.remove( key );
            this.replicationGroupIsComplex.remove( key );
            this.replicationGroupIsVersioned.remove( key );
            this.idToRGApiObject.remove( key );
            continue;
         }

         // did we have to replace it?
         if (isChanged(replicationGroup, newReplicationGroup)) {
            this.serverReplicationGroups.put( key, newReplicationGroup );
            this.gcdParticipantsbyRGId.put( key, participants );
            // do we need to flush anything due to change?
            this.replicationGroupContextCache.remove( key );
            this.replicationParticipantsByRGId.remove( key );
            this.replicationGroupIsComplex.remove( key );
            this.replicationGroupIsVersioned.remove( key );
            this.idToRGApiObject.remove( key );
         }
      }

      // recompute the push / pull maps...
      //   for each ObjectStoreReplicationParticipant in a replication-group
      //      [optional] let reference = set of object-stores in the replication group
      //   for each ExternalReplicationParticipant in a replication group
      //      determine if pull (for now, we'll assume pull if the capability is not set)
      //      if it's a push, add the push participant to the partner's set
      //      always add it to the push set of the parent..

      this.inbound.clear();
      this.outbound.clear();

      it = this.gcdParticipantsbyRGId.keySet().iterator();
      while (it.hasNext()) {
         Id rgId = (Id)it.next();
         List participants = (List) this.gcdParticipantsbyRGId.get(rgId);

         // iterate through the list of participants just once....
         Iterator partIt = participants.iterator();
         while (partIt.hasNext()) {
            GCDObject participant = (GCDObject)partIt.next();
            Id repoId = participant.getIdValue(GCDAttributeId.REPL_PARTICIPANT, 0);
            // An object store participant gets one outbound set per repository id, shared across
            // all groups it belongs to. The set collects every other object store in the same
            // group, plus every external participant whose partner is this store. For example, a
            // group with stores A and B and an external E partnered with A gives A the set {B, E}
            // and B the set {A}.
            if (participant.getObjectType() == GCDObjectType.OBJECT_STORE_PARTIPANT) {
               Set repositorySet;
               if (!this.outbound.containsKey(repoId)) {
                  // get the push-repository set
                  repositorySet = new HashSet();
                  this.outbound.put(repoId, repositorySet);
               } else {
                  repositorySet = (Set) this.outbound.get(repoId);
               }
               // iterate through the other participants to determine what's affected
               Iterator otherIt = participants.iterator();
               while (otherIt.hasNext()) {
                  GCDObject otherParticipant = (GCDObject)otherIt.next();
                  Id otherParticipantRepoId = otherParticipant.getIdValue(GCDAttributeId.REPL_PARTICIPANT, 0);
                  // Entries for the store's own repository are skipped, so a store never lists
                  // itself as affected.
                  if (otherParticipantRepoId.equals( repoId )) {
                     // skip this participant, it would be the object store participant record for the push mode..
                     continue;
                  }
                  // if the other repository is an object store then it's a push...
                  if (otherParticipant.getObjectType() == GCDObjectType.OBJECT_STORE_PARTIPANT) {
                     repositorySet.add( otherParticipantRepoId );
                  } else {
                     // also for external repositories... if the partner if this repository is engaged as a push
                     if (repoId.equals(otherParticipant.getIdValue( GCDAttributeId.REPL_PARTNER, 0))) {
                        repositorySet.add( otherParticipantRepoId );
                     }
                  }
               }
            } else {
               // the participant is an external repository. for discovery we only care about
               // the pull repositories.
               // determine if this participant only serves a push replication group
               if (externalRequiresPull(repoId)) {
                  // indicate the pull dependancy for this repository

                  // first, determine the partner. it's the repository that this
                  // repository wishes to pull information from.
                  Id partnerId = participant.getIdValue(GCDAttributeId.REPL_PARTNER, 0);

                  // this shouldn't happen...
                  if (partnerId == null) {
                     logger.warn("External participant doesn't have a specified partner");
                     continue;
                  }

                  // Inbound is keyed by the partner store that the external pulls from. Each entry
                  // pairs the external repository with the group, so one external in two groups
                  // yields two sources.
                  List replicationSourcesForObjectStore;
                  if (!this.inbound.containsKey(partnerId)) {
                     // get the replication source list
                     replicationSourcesForObjectStore = new LinkedList();
                     this.inbound.put(partnerId, replicationSourcesForObjectStore);
                  } else {
                     replicationSourcesForObjectStore = (List) this.inbound.get(partnerId);
                  }
                  replicationSourcesForObjectStore.add( new ReplicationSource(repoId, rgId));
               } else {
                  if (logger.isDetailTraceEnabled())
                     logger.traceDetail("External repository "+repoId+" does not require pull");
               }
            }
         }
      }
   }

   /**
    * Opens a provider session for the repository on every call, and the finally block closes it
    * even when getCapability throws.
    */
   private static boolean externalRequiresPull(Id extRepoId)
   {
      ProviderSession sess = ProviderSession.getSession(
         extRepoId );
      try {
         // pull is required when capability 4 is reported as not set
         return sess.getCapability( ReplicationProvider.CAPABILITY_DOES_NOT_PULL ) == 0;
      } finally {
         sess.close();
      }
   }

   private static boolean isChanged( GCDObject oldObj, GCDObject newObj )
   {
      // if the epoch has risen, then re-examine the participant list...
      long oldEpoch = oldObj.getEpoch();
      long newEpoch = newObj.getEpoch();

      return newEpoch > oldEpoch;
   }

   private synchronized List _getInboundForObjectStore( Id objectStoreId)
   {
      // Returns null rather than an empty list when no external pulls into this store. The list
      // returned is the one held in the map, and the next GCD update clears and rebuilds that map.
      return ( this.inbound.containsKey( objectStoreId )
         ? (List)this.inbound.get( objectStoreId )
         : null );
   }

   private synchronized Collection _getOutboundForObjectStore( Id objectStoreId)
   {
      // Returns null when the store has no outbound entry. Every object store participant in any
      // group gets an entry, even if its set is empty.
      return ( this.outbound.containsKey( objectStoreId )
         ? (Collection)this.outbound.get( objectStoreId )
         : null );
   }

   /**
    * Contexts are cached per group, then per repository id. A failed build is not cached, so the
    * next call tries again.
    */
   private synchronized ReplicationGroupContext _getReplicationGroupContext(
      Id replicationGroupId, Id repoId)
   {
      boolean addedRGID = false;
      // does the context exist?
      HashMap repoIdToRGC;
      repoIdToRGC = (HashMap) this.replicationGroupContextCache.get( replicationGroupId );
      if (repoIdToRGC == null) {
         // install the map
         repoIdToRGC = new HashMap();
         this.replicationGroupContextCache.put(replicationGroupId, repoIdToRGC);
         addedRGID = true;
      } else if (repoIdToRGC.containsKey( repoId )) {
         return (ReplicationGroupContext)repoIdToRGC.get(repoId);
      }

      // build it and cache it
      ReplicationGroupContext result;
      try {
         result = new RGContextImpl(replicationGroupId, repoId);
      } catch (Exception ex) {
         logger.error("Construction of RGContextImpl", ex);
         // Only a map installed by this call is removed. Contexts already cached for other
         // repositories of the same group are kept.
         if (addedRGID) {
            this.replicationGroupContextCache.remove(replicationGroupId);
         }
         return null;
      }

      repoIdToRGC.put( repoId, result );
      return result;
   }

   /**
    * Dependent objects are fetched with the group, so that get_ReplicationParticipants in
    * lookupParticipant is already populated.
    */
   private static final PropertyFilter rgPropertyFilter = new PropertyFilter();
   static {
      rgPropertyFilter.setLevelDependents( true );
   }

   /**
    * Callers hold the cache lock, so the check-then-fetch sequence below is not interleaved. A
    * null fetch result is not cached and is fetched again next time.
    */
   private ReplicationGroup lookupReplicationGroup( Id id)
   {
      // return the cached replication group if there is one
      if (idToRGApiObject.containsKey( id )) {
         return (ReplicationGroup) idToRGApiObject.get( id );
      }

      // The domain is taken from the first calling context and reused by all later lookups on this
      // cache.
      if (this.myDomain == null) {
         // obtain the site reference
         this.myDomain = CallState.getCallContext().getDomain();
      }

      // disable security checking for this thread, remembering the previous state
      boolean isDisabled = CallState.getCallContext().setSecurityCheckingDisabled( true );

      // The finally block restores the caller's previous security-checking state whether or not
      // the fetch throws.
      try {
         ReplicationGroup result = Factory.ReplicationGroup.fetchInstance(
            this.myDomain, id, rgPropertyFilter );
         if (result != null) {
            idToRGApiObject.put( id, result );
         }

         return result;
      } finally {
         // restore security checking
         CallState.getCallContext().setSecurityCheckingDisabled( isDisabled );
      }
   }

   /**
    * Returns the participant whose object store or external repository id equals repositoryId, or
    * null. With a null repositoryId the only effect is filling the participant map and the group
    * flags.
    */
   private ReplicationParticipant lookupParticipant(ReplicationGroup rg,
      Id rgId, Id repositoryId)
   {
      if (this.replicationParticipantsByRGId.containsKey(rgId)) {
         HashMap participantMap = (HashMap) this.replicationParticipantsByRGId.get(rgId);
         if (participantMap.containsKey(repositoryId)) {
            return (ReplicationParticipant) participantMap.get(repositoryId);
         }
      }

      // When the group reports no participant list, nothing is cached and the flags stay unset.
      ReplicationParticipantList list = rg.get_ReplicationParticipants();
      if (list == null) {
         return null;
      }

      // build a list in any case.
      HashMap participantMap = new HashMap( list.size());
      // A new map replaces any earlier one for the group, so a rebuild after a partial lookup
      // starts clean.
      this.replicationParticipantsByRGId.put( rgId, participantMap);

      // locate the participants
      Object match = null;
      int nOSs = 0;
      int nERs = 0;

      for (int i = 0; i < list.size(); i++) {
         ReplicationParticipant participant = (ReplicationParticipant) list.get(i);
         if (participant instanceof ObjectStoreParticipant) {
            ObjectStoreParticipantImpl osp = (ObjectStoreParticipantImpl)participant;
            // get the ObjectStore object reference
            ObjectReferenceBase orb = (ObjectReferenceBase)
               osp.getPropertiesImpl().getInstanceValue("ObjectStore");
            Id id = orb.getObjectId();
            // install the participant...
            participantMap.put( id, osp );
            // is this the one we want?
            if (id.equals(repositoryId)) {
                match = osp;
            }
            nOSs++;
         } else if (participant instanceof ExternalParticipant) {
            ExternalParticipantImpl exRepo = (ExternalParticipantImpl)participant;
            // get the ExternalRepository object reference
            ObjectReferenceBase orb = (ObjectReferenceBase)
               exRepo.getPropertiesImpl().getInstanceValue("ExternalRepository");
            Id id = orb.getObjectId();
            // install the participant...
            participantMap.put( id, exRepo );
            // is this the one we want?
            if (id.equals(repositoryId)) {
                match = exRepo;
            }
            nERs++;
         }
      }

      // A group is complex with more than one object store and at least one external repository.
      // For example, 2 stores and 1 external give complex = true and versioned = true. 1 store and
      // 1 external give false for both.
      this.replicationGroupIsComplex.put( rgId,
         nOSs > 1 && nERs > 0 ? Boolean.TRUE : Boolean.FALSE );
      this.replicationGroupIsVersioned.put( rgId,
         nOSs > 1 ? Boolean.TRUE : Boolean.FALSE );
      return (ReplicationParticipant) match;
   }

   /**
    * The flag is computed lazily by a participant scan with a null repository id when it is
    * absent.
    */
   private synchronized boolean _isComplexGroup( Id groupId )
   {
      if (! this.replicationGroupIsComplex.containsKey( groupId )) {
         ReplicationGroup rg = lookupReplicationGroup( groupId);
         if (rg != null) {
            lookupParticipant( rg, groupId, null );
         }
      }
      Boolean result = (Boolean) this.replicationGroupIsComplex.get( groupId );
      return result != null && result.booleanValue();
   }

   /**
    * Version roll-forward applies exactly when the group holds more than one object store
    * participant.
    */
   private synchronized boolean _doesVersionRollForwardApply( Id groupId )
   {
      if (! this.replicationGroupIsVersioned.containsKey( groupId )) {
         ReplicationGroup rg = lookupReplicationGroup( groupId);
         if (rg != null) {
            lookupParticipant( rg, groupId, null );
         }
      }
      Boolean result = (Boolean) this.replicationGroupIsVersioned.get( groupId );
      return result != null && result.booleanValue();
   }
}
