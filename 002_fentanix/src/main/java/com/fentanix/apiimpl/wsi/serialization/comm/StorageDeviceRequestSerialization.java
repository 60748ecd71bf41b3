package com.fentanix.apiimpl.wsi.serialization.comm;

import com.fentanix.api.util.Id;
import com.fentanix.apiimpl.transport.comm.StorageDeviceRequest;
import com.fentanix.apiimpl.wsi.serialization.DeserializerContext;
import com.fentanix.apiimpl.wsi.serialization.SerializerContext;
import com.fentanix.apiimpl.wsi.serialization.Util;

import java.util.LinkedList;
import java.util.List;

/**
 * Serializes a StorageDeviceRequest on top of the common comm fields written by the base class;
 * deserialize must read attributes in the same form that serialize writes them.
 */
public class StorageDeviceRequestSerialization extends CommSerialization {
  
  public static final StorageDeviceRequestSerialization INSTANCE = new StorageDeviceRequestSerialization();
  
  @Override
  public void serialize(Object aObject, SerializerContext aContext) throws Exception {
    super.serialize(aObject, aContext);
    final StorageDeviceRequest request = (StorageDeviceRequest) aObject;

    aContext.writeAttribute("storageAreaId", Util.toIdString(request.getStorageAreaId()));
    aContext.writeAttribute("contentId", Util.toIdString(request.getContentId()));
    
    // hashSequence is optional and only written when present
    if (request.getHashSequence() != null) {
        aContext.writeAttribute("hashSequence", Util.toUnsignedLongString(request.getHashSequence()));
    }

    Id[] storageDeviceIds = request.getStorageDeviceId();
    // A null or empty device id array writes no StorageDeviceId elements, and deserialize then
    // restores it as an empty array, not null.
    if ((storageDeviceIds != null) && (storageDeviceIds.length > 0)) {
      // TODO: for efficiency - should we write out a list of StorageDeviceIds to save tag length overhead?
      for (int i = 0; i < storageDeviceIds.length; i++) {
        final String externalIdentity = request.getExternalIdentity(storageDeviceIds[i]);
        // Cheezy serialization to save a little bit of bandwidth. 
        if (externalIdentity == null) {
          // With no external identity the id is the whole element content, so a reader sees no
          // externalIdentity attribute and keeps no mapping for that device.
          aContext.writeElement("StorageDeviceId", null, Util.toIdString(storageDeviceIds[i]));
        }
        else {
          // Cheezy serialization to save a little bit of bandwidth; keep the id as the content
          // only incur the added cost of an attribute for externalIdentity when we actually
          // have it. More efficient than WSI-style serialization of objects.
          aContext.enterElement("StorageDeviceId");
          // The attribute must be written before the content, because attributes can't follow text
          // on an open element.
          aContext.writeAttribute("externalIdentity", externalIdentity);
          aContext.writeContent(Util.toIdString(storageDeviceIds[i]));
          aContext.leaveElement();
        }
      }
    }    
  }

  @Override
  public Object deserialize(Object aObject, DeserializerContext aContext) throws Exception {
    super.deserialize(aObject, aContext);
    final StorageDeviceRequest request = (StorageDeviceRequest) aObject;

    final Id storageAreaId = Util.parseId(aContext.getAttribute("storageAreaId"));
    request.setStorageAreaId(storageAreaId);

    final Id contentId = Util.parseId(aContext.getAttribute("contentId"));
    request.setContentId(contentId);
    
    // A missing hashSequence attribute is passed to parseLong as null; serialize omits it whenever
    // the hash is null.
    final Long contentHash = Util.parseLong(aContext.getAttribute("hashSequence"));
    request.setHashSequence(contentHash);
    
    // Moves from the request element onto its first child; the loop stops at the first element
    // that is not StorageDeviceId.
    aContext.nextElementToken();
    List<Id> storageDeviceIds = new LinkedList<Id>();
    while (aContext.isStartToken("StorageDeviceId")) {
      // The attribute is read before readElement, which consumes the element and moves past it.
      final String externalIdentity = aContext.getAttribute("externalIdentity");
      final String storageDeviceIdStr = aContext.readElement();
      final Id storageDeviceId = new Id(storageDeviceIdStr);
      storageDeviceIds.add(storageDeviceId);
      if (externalIdentity == null) {
        // No need to keep information if its null
      }
      else {
        request.setExternalIdentity(storageDeviceId, externalIdentity);
      }
    }
    // TODO: avoid the conversion to an array in favor of keeping a list. 
    request.setStorageDeviceId(storageDeviceIds.toArray(new Id[0]));
    // The request passed in is filled in place, so nothing is returned.
    return null;
  }
}
