/*
 * Writer that keeps all output in memory; toString returns everything written so far.
 */
package com.zenlera.core.utils.text;

import java.io.Serializable;
import java.io.Writer;

/**
 * {@link java.io.Writer} implementation backed by a {@link java.lang.StringBuilder}.
 */
public class StringBuilderWriter extends Writer implements Serializable {

  private final StringBuilder buffer;

  public StringBuilderWriter() {
    this.buffer = new StringBuilder();
  }

  @Override
  public Writer append(final char c) {
    buffer.append(c);
    return this;
  }

  @Override
  public Writer append(final CharSequence csq) {
    buffer.append(csq);
    return this;
  }

  @Override
  public Writer append(final CharSequence csq, final int start, final int end) {
    buffer.append(csq, start, end);
    return this;
  }

  @Override
  public void write(final String str) {
    // Null strings and arrays are ignored here, while the append overloads pass null to
    // StringBuilder, which appends the text null.
    if (str != null) {
      buffer.append(str);
    }
  }

  @Override
  public void write(final char[] cbuf, final int off, final int len) {
    if (cbuf != null) {
      buffer.append(cbuf, off, len);
    }
  }

  @Override
  public String toString() {
    return buffer.toString();
  }

  /**
   * There is nothing to flush or release because the data lives only in the buffer; writes after
   * close still succeed.
   */
  @Override
  public void flush() {
  }

  @Override
  public void close() {
  }
}
