/*
 * Builds three SCResourceBundleException instances against the errores_ejemplo table and prints
 * their messages. The first passes two parameters, the second wraps an inner exception and also
 * prints its full stack trace, and the third passes neither parameters nor an inner exception.
 */
import co.com.sc.exception.common.implementations.SCResourceBundleException;
import co.com.sc.logger.core.SCLogger;

public class Example {

	public static void main(String[] args) {
		// Prints each logged error with the simple class name of the throwable that comes with it.
		SCLogger logger = new SCLogger() {
			public void error(String message, Throwable throwable) {
				System.out.println("[logger] " + message + " (" + throwable.getClass().getSimpleName() + ")");
			}
		};
		String tabla = "errores_ejemplo";

		SCResourceBundleException sinStock = new SCResourceBundleException("pedido.sin.stock", null,
				new String[] { "P-100", "Norte" }, logger, tabla);
		System.out.println("Mensaje: " + sinStock.getMessage());

		SCResourceBundleException noGuardado = new SCResourceBundleException("pedido.no.guardado",
				new IllegalStateException("conexion cerrada"), null, logger, tabla);
		System.out.println("Mensaje: " + noGuardado.getMessage());
		System.out.println(noGuardado.getFullStackTrace());

		SCResourceBundleException desconocido = new SCResourceBundleException("pedido.desconocido", null, null,
				logger, tabla);
		System.out.println("Mensaje: " + desconocido.getMessage());
	}
}
