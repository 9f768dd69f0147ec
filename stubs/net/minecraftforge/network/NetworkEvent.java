// Stand-in for Forge's NetworkEvent: a received packet's context, on the single-player client.
package net.minecraftforge.network;

public class NetworkEvent {
	public static class Context {
		public boolean handled;

		public void enqueueWork(Runnable work) {
			// Runs at once; Forge defers the work to the main thread.
			work.run();
		}

		public void setPacketHandled(boolean handled) {
			this.handled = handled;
		}
	}
}
