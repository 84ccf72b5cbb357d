package com.valvorix.betting.stub;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;

/** The one local backend of a test run, on the port of the app's backend URL. */
public final class LocalBackend {

  private static StubServer server;

  private LocalBackend() {}

  public static synchronized StubServer start(String baseUrl) {
    if (server == null) {
      StubServer started = new StubServer(URI.create(baseUrl).getPort());
      try {
        started.start();
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
      Runtime.getRuntime().addShutdownHook(new Thread(started::stop));
      server = started;
    }
    return server;
  }

  public static synchronized StubServer server() {
    return server;
  }
}
