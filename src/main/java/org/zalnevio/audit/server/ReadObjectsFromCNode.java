/*
 * Command-line walker that pages through a coordinating node's object list by system-metadata
 * modification date and prints the last date on each page. Each request starts from the date of
 * the previous page's final entry. The walk ends when a page holds fewer entries than were
 * requested. Any service exception is printed and also ends the walk.
 */
package org.zalnevio.audit.server;

import java.text.DateFormat;
import java.util.Date;

import org.zalnevio.client.CNode;
import org.zalnevio.service.exceptions.InvalidRequest;
import org.zalnevio.service.exceptions.InvalidToken;
import org.zalnevio.service.exceptions.NotAuthorized;
import org.zalnevio.service.exceptions.NotImplemented;
import org.zalnevio.service.exceptions.ServiceFailure;
import org.zalnevio.service.types.v1.ObjectInfo;
import org.zalnevio.service.types.v1.ObjectList;

class ReadObjectsFromCNode implements Runnable
{
    protected final CNode cnode;

    ReadObjectsFromCNode(CNode cnode)
    {
        this.cnode = cnode;
    }

    /** Walks the coordinating node whose base URL is the first argument. */
    public static void main(String[] args)
    {
        // With no argument, args[0] throws before any node is contacted.
        new ReadObjectsFromCNode(new CNode(args[0])).run();
    }

    @Override
    public void run()
    {
        System.out.printf("In run: Node url = %s\n", cnode.getNodeBaseServiceUrl());
        try
        {
            // Starting at the epoch makes the first page cover every object.
            Date fromDate = new Date(0);
            int  count    = 1024;
            while (fromDate != null)
            {
                ObjectList objectList = cnode.listObjects(fromDate, null, null, null, null, count);
                Date newFromDate = null;
                // Keeps the date of the last entry on the page; on an empty page it stays null.
                for(ObjectInfo objectInfo: objectList.getObjectInfoList())
                    newFromDate = objectInfo.getDateSysMetadataModified();
                System.out.println(newFromDate);
                // A short page is taken as the end of the list.
                if (objectList.getCount() < count)
                    fromDate = null;
                else
                {
                    // all entries share one modification date: widen the page instead of advancing
                    if (fromDate.equals(newFromDate))
                        count = count * 2;
                    else
                    {
                        // Once the start date moves forward, the page size drops back from any
                        // doubled value; for example, a full page of 1024 entries sharing one date
                        // leads to a request for 2048 from that same date, then back to 1024 after
                        // advancing.
                        count    = 1024;
                        fromDate = newFromDate;
                    }
                }
                System.out.printf("Next date %s requestCount = %d actual count = %d\n", fromDate == null ? null : DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL).format(fromDate), count, objectList.getCount());
            }
        }
        catch(InvalidRequest e)
        {
            e.printStackTrace();
        }
        catch(InvalidToken e)
        {
            e.printStackTrace();
        }
        catch(NotAuthorized e)
        {
            e.printStackTrace();
        }
        catch(NotImplemented e)
        {
            e.printStackTrace();
        }
        catch(ServiceFailure e)
        {
            e.printStackTrace();
        }
    }
}
