// Stand-in for ksoap2-android's ServiceConnection: the HTTP connection of a transport.
package org.ksoap2.transport;

import java.io.IOException;

public interface ServiceConnection {
    void disconnect() throws IOException;
}
