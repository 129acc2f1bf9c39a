/*
 * Checks how SCResourceBundleException builds its message from the errores_prueba table and
 * reports it. Every exception is created through crear, which hands over an anonymous logger that
 * appends each message and throwable to two parallel lists. The assertions therefore read those
 * lists by index, in the order the constructors ran. The tests cover parameter filling,
 * inner-exception text, what the logger receives, the fallback messages for an unknown identifier,
 * a missing table and a null parameter, and the layout of getFullStackTrace.
 */
package co.com.sc.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;

import org.junit.Test;

import co.com.sc.exception.common.implementations.SCResourceBundleException;
import co.com.sc.logger.core.SCLogger;

public class SCResourceBundleExceptionTest {

	private static final String TABLA = "errores_prueba";

	/**
	 * JUnit 4 builds a fresh test instance for each test method, so both lists start empty in
	 * every test.
	 */
	private final List<String> mensajes = new ArrayList<String>();
	private final List<Throwable> excepciones = new ArrayList<Throwable>();

	private final SCLogger logger = new SCLogger() {
		public void error(String message, Throwable throwable) {
			mensajes.add(message);
			excepciones.add(throwable);
		}
	};

	private SCResourceBundleException crear(String id, Exception inner, String[] parametros, String tabla) {
		return new SCResourceBundleException(id, inner, parametros, logger, tabla);
	}

	@Test
	public void llenaLosParametrosDelMensaje() {
		SCResourceBundleException e = crear("falta.campo", null, new String[] { "nombre", "cliente" }, TABLA);
		assertEquals("Falta nombre en cliente", e.getMessage());
	}

	@Test
	public void llenaInnerConElMensajeOConToString() {
		assertEquals("Error interno: disco lleno",
				crear("error.interno", new Exception("disco lleno"), null, TABLA).getMessage());
		// An inner exception without a message contributes its toString, which here is only the
		// class name.
		assertEquals("Error interno: java.lang.IllegalStateException",
				crear("error.interno", new IllegalStateException(), null, TABLA).getMessage());
	}

	@Test
	public void elLoggerRecibeElMensajeConLaInnerOLaPropiaExcepcion() {
		Exception inner = new Exception("disco lleno");
		crear("error.interno", inner, null, TABLA);
		// Without an inner exception the logger receives the new exception itself, as the second
		// assertSame shows.
		SCResourceBundleException sinInner = crear("falta.campo", null, new String[] { "a", "b" }, TABLA);
		assertEquals("Error interno: disco lleno", mensajes.get(0));
		assertSame(inner, excepciones.get(0));
		assertEquals("Falta a en b", mensajes.get(1));
		assertSame(sinInner, excepciones.get(1));
	}

	@Test
	public void caminosDeError() {
		SCResourceBundleException sinId = crear("no.existe", null, null, TABLA);
		assertEquals("Se presentaron problemas no controlados al momento de configurar SCGenericException. Exception: "
				+ "[Identificador [no.existe] no encontrado en la tabla de errores.] - ", sinId.getMessage());

		// The lists are cleared because the unknown-identifier case already logged; from here,
		// index 0 holds the MissingResourceException and index 1 the final fallback message.
		mensajes.clear();
		excepciones.clear();
		SCResourceBundleException sinTabla = crear("falta.campo", null, null, "tabla_inexistente");
		assertTrue(excepciones.get(0) instanceof MissingResourceException);
		assertTrue(sinTabla.getMessage().contains("Identificador [falta.campo] no encontrado"));
		assertEquals(sinTabla.getMessage(), mensajes.get(1));

		// A null parameter makes the filling fail, so the message begins with the
		// NullPointerException prefix and ends with the text in which {1} stays unfilled.
		String nulo = crear("falta.campo", null, new String[] { "nombre", null }, TABLA).getMessage();
		assertTrue(nulo.startsWith("Se presentaron problemas al momento de configurar SCGenericException. NullPointerException: ["));
		assertTrue(nulo.endsWith("] - Falta nombre en {1}"));
	}

	@Test
	public void unePilaDeLaExcepcionYSuCausa() {
		Exception inner = new Exception("disco lleno");
		SCResourceBundleException e = crear("error.interno", inner, null, TABLA);
		String pila = e.getFullStackTrace();
		int propia = pila.indexOf(e.toString());
		int causado = pila.indexOf("Causado por:");
		int causa = pila.indexOf(inner.toString());
		// The exception's own toString must open the trace, followed by the Causado por: marker
		// and then the inner exception's toString.
		assertEquals(0, propia);
		assertTrue(causado > propia && causa > causado);
	}
}
