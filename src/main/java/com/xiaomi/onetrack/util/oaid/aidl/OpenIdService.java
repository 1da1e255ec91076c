/*
 * Binder contract for a remote identifier service with five calls: OAID, VAID, AAID, UDID and a
 * support flag. The abstract Stub is the server side: subclasses implement the five methods, and
 * onTransact dispatches incoming transaction codes to them. Proxy2 is the client side and sends
 * the same codes. The codes must stay paired across both halves: 1 is getOaid, 2 is getVaid, 3 is
 * isSupported, 4 is getAaid and 5 is getUdid. Changing one side alone would route calls to the
 * wrong method. Proxy methods return null or false on failure.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public interface OpenIdService extends IInterface {
    String getAaid(String str);

    String getOaid();

    String getUdid(String str);

    String getVaid();

    boolean isSupported();

    public abstract class Stub extends Binder implements OpenIdService {
        /**
         * Returns the local Stub when the binder belongs to this process and otherwise wraps the
         * binder in Proxy2; a null binder gives null.
         */
        public static OpenIdService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(Base64DecryptUtils.decrypt(new byte[]{}, 77));
            if (queryLocalInterface != null && (queryLocalInterface instanceof OpenIdService)) {
                return (OpenIdService) queryLocalInterface;
            }
            return new Proxy2(iBinder);
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = Base64DecryptUtils.decrypt(new byte[]{}, 90);
            if (code != 1) {
                if (code != 2) {
                    if (code != 3) {
                        if (code != 4) {
                            if (code != 5) {
                                // 1598968902 is IBinder.INTERFACE_TRANSACTION, the framework's
                                // descriptor query, which is answered by writing the descriptor
                                // without an interface check. Any other unknown code goes to
                                // Binder's default handling.
                                if (code != 1598968902) {
                                    return super.onTransact(code, data, reply, flags);
                                }
                                reply.writeString(descriptor);
                                return true;
                            }
                            data.enforceInterface(descriptor);
                            // Codes 4 and 5 each carry one string argument, which is read here
                            // after the token check.
                            String udid = getUdid(data.readString());
                            reply.writeNoException();
                            reply.writeString(udid);
                            return true;
                        }
                        data.enforceInterface(descriptor);
                        String aaid = getAaid(data.readString());
                        reply.writeNoException();
                        reply.writeString(aaid);
                        return true;
                    }
                    data.enforceInterface(descriptor);
                    boolean isSupported = isSupported();
                    reply.writeNoException();
                    // The boolean travels as an int, 1 or 0, and the proxy's isSupported reads any
                    // non-zero value back as true.
                    reply.writeInt(isSupported ? 1 : 0);
                    return true;
                }
                data.enforceInterface(descriptor);
                String vaid = getVaid();
                reply.writeNoException();
                reply.writeString(vaid);
                return true;
            }
            data.enforceInterface(descriptor);
            String oaid = getOaid();
            reply.writeNoException();
            reply.writeString(oaid);
            return true;
        }

        public static class Proxy2 implements OpenIdService {
            private IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return null;
            }

            @Override // com.xiaomi.onetrack.util.oaid.aidl.OpenIdService
            public String getAaid(String str) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 200));
                    data.writeString(str);
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.xiaomi.onetrack.util.oaid.aidl.OpenIdService
            public String getOaid() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String str = null;
                try {
                    try {
                        data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 189));
                        this.remote.transact(1, data, reply, 0);
                        reply.readException();
                        return reply.readString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return str;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.xiaomi.onetrack.util.oaid.aidl.OpenIdService
            public String getUdid(String str) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 209));
                    data.writeString(str);
                    this.remote.transact(5, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.xiaomi.onetrack.util.oaid.aidl.OpenIdService
            public String getVaid() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 165));
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.xiaomi.onetrack.util.oaid.aidl.OpenIdService
            public boolean isSupported() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean supported = false;
                try {
                    data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 34));
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        supported = true;
                    }
                    reply.recycle();
                    data.recycle();
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                }
                return supported;
            }
        }
    }
}
