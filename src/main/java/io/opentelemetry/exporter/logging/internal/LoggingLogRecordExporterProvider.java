/*
 * Plugs SystemOutLogRecordExporter into SDK autoconfiguration under the name "logging";
 * createExporter ignores its ConfigProperties and returns whatever
 * SystemOutLogRecordExporter.create() gives.
 */
package io.opentelemetry.exporter.logging.internal;

import io.opentelemetry.exporter.logging.SystemOutLogRecordExporter;
import io.opentelemetry.sdk.autoconfigure.spi.ConfigProperties;
import io.opentelemetry.sdk.autoconfigure.spi.logs.ConfigurableLogRecordExporterProvider;
import io.opentelemetry.sdk.logs.export.LogRecordExporter;

/** SPI to make it easier to configure {@link SystemOutLogRecordExporter}. */
public class LoggingLogRecordExporterProvider implements ConfigurableLogRecordExporterProvider {
  @Override
  public LogRecordExporter createExporter(ConfigProperties config) {
    return SystemOutLogRecordExporter.create();
  }

  @Override
  public String getName() {
    // Autoconfiguration selects this provider when the configured logs exporter name equals this
    // string; the metric and span providers use the same value.
    return "logging";
  }
}
