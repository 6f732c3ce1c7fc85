package unnamed;

import java.io.IOException;

abstract class AppendableUtilsKt {
    public static void appendElement(Appendable appendable, Object obj, ElementTransform transform) throws IOException {
        NullChecks.checkNotNullParameter(appendable, "<this>");
        // With a transform, its result is appended as is and must be a CharSequence or null. A
        // Character is appended as a single char, and other objects go through String.valueOf.
        if (transform != null) {
            obj = transform.invoke(obj);
        } else if (obj != null) {
            if (!(obj instanceof CharSequence)) {
                if (obj instanceof Character) {
                    appendable.append(((Character) obj).charValue());
                    return;
                } else {
                    obj = String.valueOf(obj);
                }
            }
        }
        // A null here reaches append(CharSequence) unchanged.
        appendable.append((CharSequence) obj);
    }
}
