package com.fentanix.api.engine;

import org.apache.lucene.search.Query;

/**
 * A CBR query translation provider is responsible for the translation of a
 * supported dialect into a Lucene {@code Query} object.
 * 
 */
public abstract class CBRQueryTranslationProvider {
	/**
	 * Gets an array of the dialect names supported by this provider.
	 * 
	 * @return the dialect names
	 */
	public abstract String[] getSupportedDialects();

	/**
	 * Gets whether the <code>toLucene</code> method is supported for this
	 * provider.
	 * 
	 * @return true, if <code>toLucene</code> is supported; false, otherwise
	 */
	public boolean supportsToLucene() {
		// Subclasses that override toLucene should also override this to return true, so callers
		// can check before calling.
		return false;
	}

	/**
	 * Translates a supported dialect into a Lucene query.
	 * 
	 * @param inputDialect
	 *            The name of the dialect to convert.
	 * @param cbrQuery
	 *            The full query string.
	 * @return the Lucene query
	 */
	public Query toLucene(String inputDialect, String cbrQuery) {
		// Default for providers that do not translate; callers should test supportsToLucene first.
		throw new UnsupportedOperationException();
	}
}
