/*
 * Stand-in for bundled library statics that FileUtils calls under this name: AndroidX
 * DrawableCompat.unwrap, and Kotlin's CoroutineContext.Element.plus (mergeContext). The PCM
 * helpers callers name here are SampleConverter's.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public abstract class ArrayUtils {
    public static Drawable unwrap(Drawable drawable) {
        return DrawableCompat.unwrap(drawable);
    }

    /** The element joined with context; an element of context under the same key replaces it. */
    public static TaskContext mergeContext(ContextElement element, TaskContext context) {
        return plus(element, context);
    }

    static TaskContext plus(TaskContext base, TaskContext added) {
        if (added == EmptyContext.INSTANCE) {
            return base;
        }
        return (TaskContext) added.fold(base, new Combiner() {
            @Override
            public Object combine(Object acc, Object e) {
                ContextElement item = (ContextElement) e;
                TaskContext rest = ((TaskContext) acc).minusKey(item.getKey());
                return rest == EmptyContext.INSTANCE ? item : new Combined(rest, item);
            }
        });
    }

    /** Two or more elements: left holds the others, element the last one. */
    static final class Combined implements TaskContext {
        final TaskContext left;
        final ContextElement element;

        Combined(TaskContext left, ContextElement element) {
            this.left = left;
            this.element = element;
        }

        @Override
        public Object fold(Object initial, Combiner combiner) {
            return combiner.combine(left.fold(initial, combiner), element);
        }

        @Override
        public TaskContext plus(TaskContext context) {
            return ArrayUtils.plus(this, context);
        }

        @Override
        public ContextElement get(ContextKey2 key) {
            ContextElement found = element.get(key);
            return found != null ? found : left.get(key);
        }

        @Override
        public TaskContext minusKey(ContextKey2 key) {
            if (element.get(key) != null) {
                return left;
            }
            TaskContext newLeft = left.minusKey(key);
            if (newLeft == left) {
                return this;
            }
            return newLeft == EmptyContext.INSTANCE ? element : new Combined(newLeft, element);
        }
    }
}
