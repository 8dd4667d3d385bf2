/*
 * Exposes LoggingSpanExporter to SDK autoconfiguration; no configuration is read, since
 * createExporter only returns LoggingSpanExporter.create().
 */
package io.opentelemetry.exporter.logging.internal;

import io.opentelemetry.exporter.logging.LoggingSpanExporter;
import io.opentelemetry.sdk.autoconfigure.spi.ConfigProperties;
import io.opentelemetry.sdk.autoconfigure.spi.traces.ConfigurableSpanExporterProvider;
import io.opentelemetry.sdk.trace.export.SpanExporter;

/** SPI to make it easier to configure {@link LoggingSpanExporter}. */
public class LoggingSpanExporterProvider implements ConfigurableSpanExporterProvider {
  @Override
  public SpanExporter createExporter(ConfigProperties config) {
    return LoggingSpanExporter.create();
  }

  @Override
  public String getName() {
    // Autoconfiguration matches this against the configured traces exporter name; it is the same
    // name as the other two providers.
    return "logging";
  }
}
