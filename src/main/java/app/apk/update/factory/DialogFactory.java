package app.apk.update.factory;

/**
 * Makes the updater's dialogs of a configured class through its public constructor, so that an
 * app can put its own dialog classes in UpdateConfig.
 */
public class DialogFactory<T> {
    public final Class<? extends T> type;

    public DialogFactory(Class<? extends T> type) {
        this.type = type;
    }

    public T create() {
        try {
            return type.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + type, e);
        }
    }

    public <A> T create(Class<A> argType, A arg) {
        try {
            return type.getConstructor(argType).newInstance(arg);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + type, e);
        }
    }
}
