/* Stand-in for the content server's engine internals: the engine's fixed object ids. Not the real
   ones; the root folder id is the stand-in's own. */
package com.fentanix.engine.metadatacache;

import com.fentanix.api.util.Id;

public class GUIDConstants
{
    public static final Id fnId_RootFolder = new Id("{00000000-0000-0000-0000-0000000000F1}");
}
