package co.com.sc.logger.core;

/**
 * Logger que el llamador entrega a las excepciones; recibe el mensaje construido y la excepcion
 * que lo acompana.
 */
public interface SCLogger {

	void error(String message, Throwable throwable);

}
