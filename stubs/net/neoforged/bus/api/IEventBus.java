// Stand-in for the game/loader API.
package net.neoforged.bus.api;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;

public class IEventBus {
    private record Listener(Class<?> type, Consumer<Object> handler) {}

    private final List<Listener> listeners = new ArrayList<>();

    public void register(Object target) {
        for (Method m : target.getClass().getMethods()) {
            if (m.isAnnotationPresent(SubscribeEvent.class)) {
                listeners.add(new Listener(m.getParameterTypes()[0], event -> {
                    try { m.invoke(target, event); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
                }));
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends Event> void addListener(Consumer<E> listener) {
        listeners.add(new Listener(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), event -> listener.accept((E) event)));
    }

    public <E extends Event> E post(E event) {
        // Calls each matching listener in registration order, ignoring priority and cancellation,
        // which NeoForge's bus respects.
        for (Listener l : List.copyOf(listeners)) if (l.type.isInstance(event)) l.handler.accept(event);
        return event;
    }
}
