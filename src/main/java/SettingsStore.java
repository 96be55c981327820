/*
 * Persists one string per setting, each in its own RecordStore named after the setting and written
 * with writeUTF as record 1.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

// Reads and writes single string settings in a J2ME RecordStore (used e.g. for the activation flag)
class SettingsStore {
   /**
    * Creates the store when needed, adds the first record if it is empty and otherwise overwrites
    * record 1; any failure is silently ignored.
    */
   static void saveSetting(String name, String value) {
      try {
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         new DataOutputStream(bytes).writeUTF(value);
         RecordStore store = RecordStore.openRecordStore(name, true);
         if(store.getNumRecords() <= 0) {
            store.addRecord(bytes.toByteArray(), 0, bytes.size());
         } else {
            store.setRecord(1, bytes.toByteArray(), 0, bytes.size());
         }

         store.closeRecordStore();
      } catch (Exception e) {
      }
   }

   /**
    * Returns the empty string when the store is missing or reading fails.
    */
   static String loadSetting(String name) {
      try {
         RecordStore store = RecordStore.openRecordStore(name, false);
         byte[] record = store.getRecord(1);
         store.closeRecordStore();
         ByteArrayInputStream bytes = new ByteArrayInputStream(record);
         DataInputStream in = new DataInputStream(bytes);
         String value = in.readUTF();
         in.close();
         bytes.close();
         return value;
      } catch (Exception e) {
         return "";
      }
   }
}
