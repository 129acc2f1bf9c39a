/*
 * Builds an exception whose error table is read from a ResourceBundle at the stored path, so its
 * message text comes from a resource file. The constructor assigns the path before calling
 * setupException, which calls back into setErrorTable to load the bundle. If loading fails, the
 * error is logged and the table stays empty.
 */
package co.com.sc.exception.common.implementations;

import co.com.sc.exception.core.SCGenericException;
import co.com.sc.logger.core.SCLogger;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class SCResourceBundleException extends SCGenericException{

	private String resourceBoundlePath;	
	private ResourceBundle configuration;
	private final static long serialVersionUID = 1L;
	

	//constructor(s)	
	public SCResourceBundleException(String id, Exception innerException, String[] customParameters, SCLogger  logger, String resourceBoundlePath){
		super(id,innerException, customParameters, logger);
		this.resourceBoundlePath = resourceBoundlePath;
		// Must run after the path is assigned, because setupException calls setErrorTable, which
		// reads resourceBoundlePath to load the bundle.
		super.setupException();
	}


	

	@Override 
	public final void setErrorTable() {
		
		// An empty table is set first so that a failed load leaves an empty table rather than
		// null; setupException then finds no entry for the id and builds its not-found fallback
		// message.
		errorTable = new Hashtable<String, String>();
		
		try {						
			// A null path makes getBundle throw NullPointerException, and an unknown base name
			// makes it throw MissingResourceException; both are caught below.
			configuration = ResourceBundle.getBundle(resourceBoundlePath);			
			errorTable = resourceBoundle2hashtable(configuration);			
		} catch (NullPointerException e) {
			if (logger != null) {
				logger.error("Problemas configurando la tabla de errores de SCJunitException", e);
			}
			
		} catch (MissingResourceException e) {
			if (logger != null) {
				logger.error("Problemas configurando la tabla de errores de SCJunitException", e);
			}
		} catch (Exception e) {
			if (logger != null) {
				logger.error("Se identificO un problema no controlado al momento de configurar la tabla de errores de SCJunitException", e);
			}
		}
			
	}
	
	
	/**
	 * Copies each key that the bundle enumerates, together with its string value, into a new
	 * table; a non-string value makes getString throw, which setErrorTable catches.
	 */
	protected Hashtable<String, String> resourceBoundle2hashtable(ResourceBundle bundle){		
		Enumeration<String> e = bundle.getKeys();
		Hashtable<String, String> t = new Hashtable<String, String>();
		while (e.hasMoreElements()) {
			String key = e.nextElement();
			t.put(key, bundle.getString(key));
		}
		return t;
	}
	
	
	public String getResourceBoundlePath() {
		return resourceBoundlePath;
	}


	public ResourceBundle getConfiguration() {
		return configuration;
	}


	public void setResourceBoundlePath(String resourceBoundlePath) {
		this.resourceBoundlePath = resourceBoundlePath;
	}


	public void setConfiguration(ResourceBundle configuration) {
		this.configuration = configuration;
	}

	
	
}
