package unnamed;

/** Builds SQL text whose IN lists have as many placeholders as the caller has arguments. */
public final class StringBuilderUtil {
  private StringBuilderUtil() {
  }

  public static StringBuilder newStringBuilder() {
    return new StringBuilder();
  }

  /** Appends count placeholders separated by commas, for example "?,?,?" for 3. */
  public static void appendPlaceholders(StringBuilder builder, int count) {
    for (int i = 0; i < count; i++) {
      if (i > 0) {
        builder.append(',');
      }
      builder.append('?');
    }
  }
}
