package com.fentanix.engine.is.ssi.util;

// Recyclable docid 

public class SSI_docid_elt
{
 public	long         docid = 0;
 /**
  * The sign of num tells which structure owns the id, so keep it in step with where the element is
  * stored.
  */
 public	int          num = 0; // Index for "recycling"; if >= 0 then this id still in DocidMap; if < 0 then must be in orphanids.

 public SSI_docid_elt()
 {
 }
}
