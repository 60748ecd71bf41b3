package com.fentanix.apiimpl.util;

/**
 * Alias Cache aliases a user supplied object for the duration of the current
 * UserContext, at which time the cache is cleared making the objects subject to
 * GC.
 * 
 * The alias must not contain any object which reference the value to be aliased
 * or the objects will never be GC'd. The cache is backed by a HashMap and must
 * handle and array of values.
 * 
 * The implementation is backed by a ContextCache.
 * 
 */
public class AliasCache
{
  /**
   * The embedded context cache
   */
  private final ContextCache cache = new ContextCache();

  /**
   * Create an AliasCache
   */
  public AliasCache()
  {
  }

  /**
   * @param maxAliases
   *          maximum number of aliases allowed per value
   */
  public void setMaxAliases(int maxAliases)
  {
    cache.setMaxAliases(maxAliases);
  }

  /**
   * @return maxAliases
   */
  public int getMaxAliases()
  {
    return cache.getMaxAliases();
  }

  /**
   * @return true if the cache is enabled
   */
  public boolean isEnabled()
  {
    return cache.isEnabled();
  }

  /**
   * @param enabled
   *          Enable or disable the cache.
   */
  public void setEnabled(boolean enabled)
  {
    // Disabling also drops every existing alias, so re-enabling starts from an empty cache rather
    // than exposing entries that went stale while disabled.
    cache.setEnabled(enabled);
    if (!enabled)
    {
      // Runs after the flag is cleared on the inner cache, so nothing can be re-added between the
      // disable and the clear.
      clear();
    }
  }

  /**
   * @return duration of each entry
   */
  public long getTTL()
  {
    return cache.getTTL();
  }

  /**
   * @param duration
   *          Duration of the entries in the LRU
   */
  public void setTTL(long duration)
  {
    cache.setTTL(duration);
  }

  /**
   * @return maxiumum number of values the cache can hold
   */
  public int getLRUMaxSize()
  {
    return cache.getLRUMaxSize();
  }

  /**
   * @param maxSize
   *          maximum number of vaues the cache can hold
   */
  public void setLRUMaxSize(int maxSize)
  {
    cache.setLRUMaxSize(maxSize);
  }

  /**
   * @return true if the cache uses soft entries.
   */
  public boolean isLRUSoft()
  {
    return cache.isLRUSoft();
  }

  /**
   * @param soft
   *          true to make the cache entries soft
   */
  public void setLRUSoft(boolean soft)
  {
    cache.setLRUSoft(soft);
  }

  /**
   * @return true if adding new aliases add an item to the LRU
   */
  public boolean isFixedOnPut()
  {
    return cache.isFixedOnPut();
  }

  /**
   * @param fixedOnPut
   *          true to have new aliases add an item to the LRU
   */
  public void setFixedOnPut(boolean fixedOnPut)
  {
    cache.setFixedOnPut(fixedOnPut);
  }

  /**
   * Get the value aliased by key.
   * 
   * @param alias
   *          The alias for the value being fetched.
   * @return The value aliases by key or <b>null</b> if the alias no longer
   *         exists.
   * @throws NullPointerException
   *           if alias is null
   */
  public Object get(Object alias)
  {
    // Takes an alias and returns the value it stands for; the delegate's name reads the other way
    // round.
    return cache.getAliasedKey(alias);
  }

  /**
   * Add a new key to the cache. If this is the first time key is added to key
   * added to the cache, the same value will be put into the cache, otherwise
   * only the new alias is added. key and alias must not keep references to the
   * same object or the object will not be GC'd
   * 
   * @param key
   *          The value being fetched
   * @param alias
   *          An alias significant within the current UserContext.
   * @return true if alias allocated is unique.
   * @throws NullPointerException
   *           if key or alias is null
   */
  public boolean add(Object key, Object alias)
  {
    // The third argument is always true here; callers of this class have no way to pass false.
    return cache.alias(key, alias, true);
  }

  /**
   * Remove an alias.
   * 
   * @param alias
   *          An alias to remove.
   * @return The value that was aliased.
   * @throws NullPointerException
   *           if alias is null
   */
  public Object remove(Object alias)
  {
    // Removes only this alias; the value stays cached while other aliases still point to it.
    return cache.removeAlias(alias);
  }

  /**
   * Remove a value.
   * 
   * @param value
   *          A value to remove.
   * @throws NullPointerException
   *           if value is null
   */
  public void removeValue(Object value)
  {
    // Unlike remove(alias), this drops the value itself, and with it every alias for that value.
    cache.remove(value);
  }

  /**
   * Test for a value.
   * 
   * @param value
   *          A value to test for.
   * @return a boolean
   * @throws NullPointerException
   *           if value is null
   */
  public boolean containsValue(Object value)
  {
    return cache.containsAliasValue(value);
  }

  /**
   * Get the aliases for a value
   * 
   * @param value
   *          A value to get the aliases for
   * @return An array of the aliases.
   * @throws NullPointerException
   *           if value is null
   */
  public Object[] getAliases(Object value)
  {
    return cache.getAliases(value);
  }

  /**
   * Get the ContextKey for object
   * 
   * @throws NullPointerException
   *           if context or object is null
   */
  public ContextKey find(Object context, Object object)
  {
    return cache.find(context, object);
  }

  /**
   * Make sure there is a ContextKey for object. If invoked more than once on
   * the same object, it will always return the same ContextKey
   * 
   * @throws NullPointerException
   *           if context or object is null
   */
  public ContextKey make(Object context, Object object)
  {
    // Unlike find, this creates the ContextKey when none exists, so repeated calls return the same
    // key.
    return cache.make(context, object);
  }

  /**
   * @return the number of entries in the cache
   */
  public int size()
  {
    return cache.size();
  }

  /**
   * Remove the expired aliases
   */
  public void scrub()
  {
    // Only expired aliases are dropped; live entries are left in place whatever the size.
    cache.scrub();
  }

  /*
   * Clear the cache.
   */
  public void clear()
  {
    // Releases every value and alias so they can be garbage collected.
    cache.clear();
  }

  /**
   * @return a String
   */
  @Override
  public String toString()
  {
    return cache.toString();
  }
}
