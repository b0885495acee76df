/*
 * Gives beans a deep copy by serializing the object to an in-memory byte array and reading it back
 * as a new object graph. T only sets the type of the result, so a subclass names itself as T, as
 * Ticket does with BaseBean<Ticket>.
 */
package com.meldedex.base;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class BaseBean<T> implements Serializable, Cloneable {

    @SuppressWarnings("unchecked")
    public T objectClone() {
        // 将该对象序列化成流,因为写在流里的是对象的一个拷贝，而原对象仍然存在于JVM里面。
        // 所以利用这个特性可以实现对象的深拷贝
        ByteArrayOutputStream bos = null;
        ObjectOutputStream out = null;
        ByteArrayInputStream bis = null;
        ObjectInputStream ois = null;
        try {
            bos = new ByteArrayOutputStream();
            out = new ObjectOutputStream(bos);
            out.writeObject(this);
            // 将流序列化成对象
            bis = new ByteArrayInputStream(bos.toByteArray());
            ois = new ObjectInputStream(bis);
            // The cast is unchecked; if T is not the runtime class, the ClassCastException
            // surfaces at the caller's assignment, not here.
            return (T) ois.readObject();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
                if (out != null) {
                    out.close();
                }
                if (bis != null) {
                    bis.close();
                }
                if (ois != null) {
                    ois.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Reached when any step throws, for example when a field is not Serializable, so callers
        // must handle null.
        return null;
    }
}
