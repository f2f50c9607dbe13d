/*
 * Holds the shared list of route classes that need login, filled by SchemaRouter.
 */
package d.i.c.h.schema;

import java.util.ArrayList;
import java.util.List;

public interface RouteHolder {
  class LoginRoutes {
    public static List<Class> LOGIN_ROUTES = new ArrayList<>();
  }
}
