/* Stand-in for the content server's engine internals: the values bound to a statement's parameters,
   in order. */
package com.fentanix.engine.dbpersist;

import java.util.ArrayList;

public class DBInBindingList extends ArrayList<Object>
{
}
