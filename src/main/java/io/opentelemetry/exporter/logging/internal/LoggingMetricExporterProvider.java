/*
 * Makes LoggingMetricExporter available to SDK autoconfiguration; createExporter ignores the
 * supplied ConfigProperties and returns the result of LoggingMetricExporter.create() whenever
 * autoconfiguration asks for it.
 */
package io.opentelemetry.exporter.logging.internal;

import io.opentelemetry.exporter.logging.LoggingMetricExporter;
import io.opentelemetry.sdk.autoconfigure.spi.ConfigProperties;
import io.opentelemetry.sdk.autoconfigure.spi.metrics.ConfigurableMetricExporterProvider;
import io.opentelemetry.sdk.metrics.export.MetricExporter;

/** SPI to make it easier to configure {@link LoggingMetricExporter}. */
public class LoggingMetricExporterProvider implements ConfigurableMetricExporterProvider {
  @Override
  public MetricExporter createExporter(ConfigProperties config) {
    return LoggingMetricExporter.create();
  }

  @Override
  public String getName() {
    // This is the value a configured metrics exporter name must equal for autoconfiguration to
    // pick this provider.
    return "logging";
  }
}
