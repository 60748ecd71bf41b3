package com.fentanix.apiimpl.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implement a map where values can have many aliases. The implementation is
 * limited to allow only one alias per alias, and one value per alias. If value
 * aliases are needed, this function should go through the object map and alias
 * the value that is returned.
 * <p>
 * <b>Note:</b><br>
 * The implementation is not thread safe Callers should use external locking to
 * prevent concurrent access.
 * @exclude_from_cpe
 * 
 */
public class AliasMap
{
  /**
   * Map of alias to values
   */
  private final Map values = new HashMap();
  /**
   * Map of values to aliases
   */
  private final Map aliases = new HashMap();
  /**
   * Maximum number of aliases per value
   */
  private int max = Integer.MAX_VALUE;

  /**
   * Create an empty map.
   */
  public AliasMap()
  {
  }

  /**
   * @param maxAliases
   *          Maximum number of aliases assignable to the value of an alias.
   */
  public void setMaxAliases(int maxAliases)
  {
    max = maxAliases;
  }

  /**
   * @return Maximum number of aliases assignable to the value of an alias.
   */
  public int getMaxAliases()
  {
    return max;
  }

  /**
   * Get the value aliases by alias
   * 
   * @param alias
   * @return The value aliased by the alias.
   */
  public Object get(Object alias)
  {
    return values.get(alias);
  }

  /**
   * Alias value by alias
   * 
   * @param value
   * @param alias
   * @return True the alias was assigned to the value. False if the alias is
   *         already assigned or the maximum number of aliases have been
   *         allocated to value.
   */
  public boolean add(Object value, Object alias)
  {
    if (value == null)
    {
      throw new NullPointerException("value == null");
    }

    // A limit of zero or less turns off aliasing completely; no alias is ever recorded.
    if (max <= 0)
    {
      return false;
    }

    // check if the limit for the number of aliases associated with a single
    // value would be exceeded.
    List list = (List) aliases.get(value);
    // The limit is checked before the alias is put into values, so a rejected call leaves both
    // maps unchanged.
    if (list != null && list.size() >= max)
    {
      return false;
    }

    // Make sure the alias is unassigned. Undo if it exists
    Object prev = values.put(alias, value);
    // The alias was already taken, so the earlier value is put back. An existing alias is never
    // moved to another value, and reusing it for the same value also returns false.
    if (prev != null)
    {
      values.put(alias, prev);
      return false;
    }

    // Add to the value list
    if (list == null)
    {
      list = new ArrayList();
      // A value is entered into aliases only when its first alias is added, so size() counts
      // values that have at least one alias.
      aliases.put(value, list);
    }
    list.add(alias);

    return true;
  }

  /**
   * Remove alias
   * 
   * @param alias
   * @return The aliased value.
   */
  public Object remove(Object alias)
  {
    // remove the alias to value mapping
    Object value = values.remove(alias);
    if (value == null)
    {
      return null;
    }

    // remove the alias from the value's alias list
    List list = (List) aliases.get(value);
    // The list is dropped once its last alias goes, keeping containsValue and size in step with
    // values.
    if (list != null && list.remove(alias) && list.size() == 0)
    {
      aliases.remove(value);
    }

    return value;
  }

  /**
   * Remove value and all of the value aliases.
   * 
   * @param value
   * @return True if value was mapped
   */
  public boolean removeValue(Object value)
  {
    // Get and remove aliases for the value
    List list = (List) aliases.remove(value);
    if (list == null)
    {
      return false;
    }

    // Remove each alias going backwards
    for (int x = list.size() - 1; x >= 0; --x)
    {
      // Going backwards only removes entries from values; the list itself was already taken out of
      // aliases above.
      values.remove(list.get(x));
    }

    return true;
  }

  /**
   * Test if value is aliased
   * 
   * @param value
   * @return True if value is aliased
   */
  public boolean containsValue(Object value)
  {
    return aliases.containsKey(value);
  }

  /**
   * Get the aliases for value
   * 
   * @param value
   * @return The aliases for value
   */
  public Object[] getAliases(Object value)
  {
    List list = (List) aliases.get(value);
    // Returns null rather than an empty array for a value with no aliases. The array is a copy, so
    // changing it does not change the map.
    return (list == null) ? null : list.toArray();
  }

  /**
   * @return Number of aliased values
   */
  public int size()
  {
    // This counts distinct values, not aliases: one value with three aliases counts as 1.
    return aliases.size();
  }

  /**
   * Clear the map
   */
  public void clear()
  {
    values.clear();
    aliases.clear();
  }

  /**
   * @return A string description of the map
   */
  @Override
  public String toString()
  {
    return "{" + "values=" + values + ", aliases=" + aliases + ", max=" + max + "}";
  }
}
