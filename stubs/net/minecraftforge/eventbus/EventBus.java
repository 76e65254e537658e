package net.minecraftforge.eventbus;

import java.io.Serializable;
import java.lang.invoke.MethodType;
import java.lang.invoke.SerializedLambda;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Stand-in for Forge's event bus: hands each posted event to the listeners of its type, both
 * those added with {@link #addListener} and the {@link SubscribeEvent} methods of registered
 * objects.
 */
public final class EventBus {

    /** A listener whose event type is read off its method, so the lambda must be serializable. */
    public interface Listener<T extends Event> extends Consumer<T>, Serializable {}

    private record Entry(Class<?> type, Consumer<Object> handler) {}

    private final List<Entry> entries = new CopyOnWriteArrayList<>();

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Listener<T> listener) {
        try {
            Method replace = listener.getClass().getDeclaredMethod("writeReplace");
            replace.setAccessible(true);
            SerializedLambda lambda = (SerializedLambda) replace.invoke(listener);
            MethodType type = MethodType.fromMethodDescriptorString(
                    lambda.getImplMethodSignature(), listener.getClass().getClassLoader());
            // The event is the last parameter of the method behind the lambda.
            entries.add(new Entry(type.lastParameterType(), e -> listener.accept((T) e)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot read the event type of " + listener, e);
        }
    }

    public void register(Object target) {
        for (Method m : target.getClass().getMethods()) {
            // Other parameter counts are skipped here; Forge throws on them.
            if (m.isAnnotationPresent(SubscribeEvent.class) && m.getParameterCount() == 1) {
                entries.add(new Entry(m.getParameterTypes()[0], e -> {
                    try {
                        m.invoke(target, e);
                    } catch (ReflectiveOperationException ex) {
                        throw new IllegalStateException(ex);
                    }
                }));
            }
        }
    }

    public void post(Event event) {
        // In adding order, with no priorities or cancelling, unlike Forge.
        for (Entry entry : entries) {
            if (entry.type().isInstance(event)) entry.handler().accept(event);
        }
    }
}
