/*
 * Abstract base for exceptions whose message is looked up by id in an error table that a subclass
 * supplies. A subclass constructor calls setupException once its own fields are set. That call
 * fills the table through setErrorTable, fetches the template for the id, substitutes numbered
 * placeholders and the inner exception text, then logs the result. Failures while building the
 * message are caught, so the exception still ends up with a message and a log entry.
 * getFullStackTrace renders this exception and its whole cause chain as text.
 */
package co.com.sc.exception.core;

import co.com.sc.logger.core.SCLogger;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Hashtable;

public abstract class SCGenericException extends Exception {

	private static final long serialVersionUID = 1L;

	protected String id;
	protected String message;
	protected Hashtable<String, String> errorTable;
	protected Exception innerException;
	protected SCLogger logger;
	protected String[] customParameters;
	
	/**
	 * The message is not built here; until a subclass calls setupException, getMessage returns
	 * null.
	 */
	public SCGenericException(String id, Exception innerException, String[] customParameters, SCLogger logger) {
		super(innerException);		
		this.id = id;		
		this.innerException = innerException;
		this.logger = logger;
		this.customParameters = customParameters;
	}

	//construyo el mensaje de la exception	
	protected final void setupException() {
		
		setErrorTable();
		
		try {
			message = errorTable.get(id);
			
			if (message == null) {
				// A missing id is raised so the general catch below produces the message "not
				// found" text instead of leaving it null.
				throw new Exception("Identificador [" + id + "] no encontrado en la tabla de errores.");
			}
			
			//agrego los parámetros personalizados al mensaje
			if(customParameters!=null){
				for (int i = 0; i < customParameters.length; i++) {
					// Example: the template "Falta {0} en {1}" with parameters {"a","b"} becomes
					// "Falta a en b". A null parameter makes replace throw NullPointerException,
					// which is caught below. Placeholders with no matching parameter stay as they
					// are.
					message = message.replace("{"+i+"}", customParameters[i]);
				}
			}
			
			//agrego datos de la inner exception 
			if (innerException != null) {
				try {
					// If the inner exception has a null message, replace throws and its toString
					// is used instead.
					message = message.replace("{INNER}", innerException.getMessage());
				} catch (Exception e) {
					message = message.replace("{INNER}", innerException.toString());					
				}
			}
			
			writeToLogger();
			
		} catch (NullPointerException e) {
			// Any partly substituted template gathered so far is appended after the problem
			// description.
			message = "Se presentaron problemas al momento de configurar SCGenericException. NullPointerException: [" + e.getMessage() + "] - " + ((message != null) ? message : "");
			writeToLogger();
		} catch (Exception e) {
			message = "Se presentaron problemas no controlados al momento de configurar SCGenericException. Exception: [" + e.getMessage() + "] - " + ((message != null) ? message : "");
			writeToLogger();
		}
		
	}
	
	
	private void writeToLogger(){
		if (logger != null) {
			if (innerException != null) {
				logger.error(message, innerException);
			}else{
				// With no inner exception, this exception itself is passed as the throwable so the
				// log still carries a stack trace.
				logger.error(message, this);
			}
			
		}
	}
	

	//getters
	public String getId() {
		return id;
	}

	@Override
	public String getMessage() {
		return message;
	}

	public Exception getInnerException() {
		return innerException;
	}

	public Hashtable<String, String> getErrorTable() {
		return errorTable;
	}
	
	public String[] getCustomParameters(){
		return customParameters;
	}


	//setters
	public void setId(String id) {
		this.id = id;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setInnerException(Exception innerException) {
		this.innerException = innerException;
	}
	
	
	

	public void setCustomParameters(String[] customParameters) {
		this.customParameters = customParameters;
	}

	public abstract void setErrorTable();
	
	
	/**
	 * Returns this exception followed by each cause, every one with its stack frames.
	 */
	public String getFullStackTrace() {
		StringWriter sw = null;
		try {
	        sw = new StringWriter();
	        joinStackTrace(this,sw);
	        return sw.toString();
		} finally {
			if(sw!=null){
				try {
					sw.close();
				} catch (IOException e) {
				}
			}
		}
	}

	private void joinStackTrace(Throwable e, StringWriter sw) {
		PrintWriter pw = null;
		try {
			pw = new PrintWriter(sw);
	        while (e != null) {
	            pw.println(e);
	            StackTraceElement[] trace = e.getStackTrace();
	            for (int i = 0; i < trace.length; i++) {
	                pw.println("\tat " + trace[i]);
	            }	            
	            // Following getCause walks the chain until a throwable has no cause; the separator
	            // is printed only between entries.
	            e = e.getCause();
	            if (e != null) {
	            	pw.println("Causado por:\r\n");
	            }	            
	        }
		} finally {
			if(pw!=null){
				// Closing the PrintWriter also closes the StringWriter, whose buffer stays
				// readable, so getFullStackTrace can still call toString.
				pw.close();
			}
		}
		

    }	

}
